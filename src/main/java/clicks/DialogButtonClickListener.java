/*
 * Closes a dialog and passes the button's action string to a DialogActionListener when the button
 * is clicked. The fields are set once in the constructor and read by onClick.
 */
package clicks;

import android.app.Dialog;
import android.view.View;

import update.DialogActionListener;

/** A dialog's button: closes the dialog and hands its action to the listener (1 = accept). */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogActionListener listener;
    public final String action;
    public final int which;

    public DialogButtonClickListener(Dialog dialog, DialogActionListener listener, String action, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.action = action;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener is called, whatever the listener then does.
        dialog.dismiss();
        listener.onDialogAction(action);
    }
}
