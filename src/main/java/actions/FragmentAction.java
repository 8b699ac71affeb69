/*
 * Handles a screen's back action. run() takes the fragment's host activity, which must be a
 * MainActivity, and asks it to show the go-home confirmation.
 */
package actions;

import androidx.fragment.app.Fragment;

import com.dramevik.cl.araf.reprint.ui.view.MainActivity;

/** A screen's back action: 1 = ask whether to go home. */
public final class FragmentAction implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public FragmentAction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast
     * fails under any other activity.
     */
    @Override
    public void run() {
        ((MainActivity) fragment.requireActivity()).showGoHomeConfirmation();
    }
}
