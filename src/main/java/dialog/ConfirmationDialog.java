/*
 * Shows a two-button AlertDialog at once and reports which button closed it.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A confirmation dialog whose accept (1) and cancel (0) buttons go to a DialogResultListener. */
public final class ConfirmationDialog {
    private ConfirmationDialog() {
    }

    /**
     * The tag is handed back unchanged with each answer, so one listener can serve several
     * dialogs; closing by back press or outside touch runs neither button, so the listener gets
     * nothing.
     */
    public static void show(Activity activity, String title, String message, String tag, DialogResultListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDialogResult(1, tag))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onDialogResult(0, tag))
                .show();
    }
}
