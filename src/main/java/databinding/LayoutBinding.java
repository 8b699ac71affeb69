/*
 * Holds a list screen's root and two views, typed only as View.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_recycler_view: the list and its accept button. */
public final class LayoutBinding {
    public final ConstraintLayout root;
    public final View fabFrvAccept;
    public final View rvFrvContain;

    /**
     * layout and kind are discarded; callers must cast the two views to their real types.
     */
    public LayoutBinding(ConstraintLayout root, ConstraintLayout layout, View fabFrvAccept, View rvFrvContain, int kind) {
        this.root = root;
        this.fabFrvAccept = fabFrvAccept;
        this.rvFrvContain = rvFrvContain;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
