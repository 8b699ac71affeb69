package builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import callback.DialogCallback;

/**
 * Builds the app's dialogs: a message with one button that hands its action to the listener set
 * with setAction, or a dialog of its own layout (create).
 */
public class DialogBuilder {
    public final int layout;
    public String action;
    public DialogCallback listener;

    public DialogBuilder(int layout) {
        this.layout = layout;
    }

    public void setAction(String action, DialogCallback listener) {
        this.action = action;
        this.listener = listener;
    }

    public Dialog create(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        return dialog;
    }

    public void show(Context context, String title, String message) {
        String action = this.action;
        DialogCallback listener = this.listener;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) listener.onDialogAction(action);
                })
                .show();
    }
}
