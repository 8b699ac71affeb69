package dialogs;

import android.content.Context;

import builder.DialogBuilder;

/** The questions' dialog (information, wrong answer, attempts used up): its button hands back the action set. */
public final class AttemptsDialogHolder {
    public static final AttemptsDialogHolder instance = new AttemptsDialogHolder();
    private final DialogBuilder builder = new DialogBuilder(0);

    public void setListener(String action, DialogActionListener listener) {
        builder.setAction(action, listener::onDialogActionClicked);
    }

    public void show(Context context, String title, String message) {
        builder.show(context, title, message);
    }
}
