package activitysupport;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Prepares a full-screen activity such as the splash: it shows no action bar.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void prepare(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) actionBar.hide();
    }
}
