package dialog;

/** A screen that runs the action of the message dialog it showed. */
public interface DialogMessageCallback {
    void onAction(String action);
}
