/*
 * Reports whether the device runs API level 33 (Android 13) or higher.
 */
package compat;

import android.os.Build;

/** Android version checks. */
public final class VersionCompat {
    private VersionCompat() {
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
