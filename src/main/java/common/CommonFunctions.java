package common;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

/** What the screens share: the permissions the app asks for, and the action bar's title. */
public final class CommonFunctions {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};

    private CommonFunctions() {
    }

    /** Shows the screen's title in MainActivity's action bar, with its back button when showBack. */
    public static void setTitle(Fragment fragment, String title, boolean showBack) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        activity.titleView.setText(title);
        activity.backButton.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
    }
}
