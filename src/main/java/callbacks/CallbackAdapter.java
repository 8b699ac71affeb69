/*
 * Lets a Runnable handle back presses. super(true) creates the callback enabled, so while it is
 * registered it takes every back press and runs the action.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;

/** A screen's back handler: runs its action. */
public final class CallbackAdapter extends OnBackPressedCallback {
    public final Runnable action;

    public CallbackAdapter(int kind, Runnable action) {
        super(true);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.run();
    }
}
