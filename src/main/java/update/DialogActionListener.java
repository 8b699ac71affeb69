package update;

/** Gets the action of the update dialog's button. */
public interface DialogActionListener {
    void onDialogAction(String action);
}
