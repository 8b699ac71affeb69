/*
 * Builds non-cancelable warning dialogs on the platform AlertDialog and routes their outcome to
 * the caller's listener. A retry dialog reports which button was pressed, and a plain dialog
 * reports its dismissal. Both pass the caller's action string back unchanged.
 */
package common;

import android.app.AlertDialog;
import android.content.Context;

import buttons.DialogButtonListener;

import com.araf.srcei.reimpresion.R;

import dismissal.DialogDismissListener;

/** The result screen's message dialogs. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** A warning with retry (1) and give up (2) when retry, else with one button that closes it. */
    public static <T extends DialogButtonListener & DialogDismissListener> void showMessageDialog(
            Context context, String message, String action, boolean retry, int type, T listener) {
        String title = context.getString(R.string.str_dialog_message_title_warning);
        if (retry) {
            showButtons(context, title, message, action, listener);
            return;
        }
        // The accept button has no handler of its own. Pressing it closes the dialog, so the
        // dismiss listener is where the caller hears of it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.str_accept, null)
                .setOnDismissListener(dialog -> listener.onDialogDismissed(action))
                .show();
    }

    public static void showButtons(Context context, String title, String message, String action, DialogButtonListener listener) {
        // Button 1 is retry and button 2 is close. Because setCancelable is false, back or an
        // outside touch cannot close the dialog without one of them.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.str_retry, (dialog, which) -> listener.onDialogButtonClicked(1, action))
                .setNegativeButton(R.string.str_close, (dialog, which) -> listener.onDialogButtonClicked(2, action))
                .show();
    }
}
