package dialog;

/** Gets the button (1 = accept, 0 = cancel) that closed the dialog shown with the given tag. */
public interface DialogResultListener {
    void onDialogResult(int which, String tag);
}
