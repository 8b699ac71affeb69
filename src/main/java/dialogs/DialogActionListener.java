package dialogs;

/** Gets the action of the attempts dialog's button. */
public interface DialogActionListener {
    void onDialogActionClicked(String action);
}
