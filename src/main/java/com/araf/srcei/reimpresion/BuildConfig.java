package com.araf.srcei.reimpresion;

/** The build's constants, as the Android build writes them: this is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.araf.srcei.reimpresion";
}
