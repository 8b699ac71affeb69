package dismissal;

/** Gets the action of a message dialog once it is closed. */
public interface DialogDismissListener {
    void onDialogDismissed(String action);
}
