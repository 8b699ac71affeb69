package progress;

import dialog.WaitDialog;

/** The app's one wait dialog. */
public final class ProgressDialogs {
    public static final WaitDialog dialog = new WaitDialog();

    private ProgressDialogs() {
    }
}
