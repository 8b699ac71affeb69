package callback;

/** Gets the action of the dialog button that was pressed. */
public interface DialogCallback {
    void onDialogAction(String action);
}
