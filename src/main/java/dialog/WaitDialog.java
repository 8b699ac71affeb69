package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** The "please wait" dialog shown while a screen's work runs; hide() closes it. */
public final class WaitDialog {
    public Dialog current;

    public void show(Context context, String text) {
        hide();
        current = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).show();
    }

    public void hide() {
        if (current != null) current.dismiss();
        current = null;
    }
}
