package com.araf.srcei.reimpresion;

/** The app's build constants: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
