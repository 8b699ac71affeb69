package buttons;

/** Gets the button (1 = retry, 2 = give up) of the dialog shown with the given action. */
public interface DialogButtonListener {
    void onDialogButtonClicked(int button, String action);
}
