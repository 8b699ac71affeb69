package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service's client (not available here): what it is given to
 * record goes to the log.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded", throwable);
    }
}
