/*
 * Reads and writes flags in the private display_mode preferences file.
 */
package display;

import android.content.Context;
import android.content.SharedPreferences;

/** The display mode preference and the two places it is applied to. */
public final class DisplayModePrefs {
    /**
     * Set only by isEnabled; until that runs, this field is null and applyPrimary and
     * applySecondary throw NullPointerException.
     */
    private static SharedPreferences preferences;

    private DisplayModePrefs() {
    }

    public static boolean isEnabled(Context context) {
        preferences = context.getSharedPreferences("display_mode", Context.MODE_PRIVATE);
        return preferences.getBoolean("enabled", false);
    }

    public static void applyPrimary(boolean enabled) {
        preferences.edit().putBoolean("primary", enabled).apply();
    }

    public static void applySecondary(boolean enabled) {
        preferences.edit().putBoolean("secondary", enabled).apply();
    }
}
