package callback;

/** A screen that runs the action a dialog hands back (go home, show the keyboard ...). */
public interface ActionListener {
    void onAction(String code);
}
