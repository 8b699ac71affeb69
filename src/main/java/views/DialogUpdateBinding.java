/*
 * Holds three views of the update dialog as plain View fields, set once by the constructor.
 */
package views;

import android.view.View;

/** The view binding of dialog_update. */
public final class DialogUpdateBinding {
    public final View titleView;
    public final View messageView;
    public final View acceptLayout;

    public DialogUpdateBinding(View titleView, View messageView, View acceptLayout) {
        this.titleView = titleView;
        this.messageView = messageView;
        this.acceptLayout = acceptLayout;
    }
}
