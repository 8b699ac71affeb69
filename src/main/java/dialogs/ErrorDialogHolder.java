package dialogs;

import android.content.Context;

import buttons.DialogButtonListener;

import common.DialogUtils;

/** The error dialog: retry (1) or give up (2), handed back with the action set. */
public final class ErrorDialogHolder {
    public static final ErrorDialogHolder instance = new ErrorDialogHolder();
    private String action;
    private DialogButtonListener listener;

    public void setListener(String action, DialogButtonListener listener) {
        this.action = action;
        this.listener = listener;
    }

    public void showDialog(int type, Context context, String title, String message) {
        DialogUtils.showButtons(context, title, message, action, listener);
    }
}
