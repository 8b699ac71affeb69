/*
 * Holds the main activity's root layout and fragment container as final fields, stored exactly as
 * passed, with no checks.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/** The view binding of activity_main. */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView fcvMainFlow;

    public ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView fcvMainFlow) {
        this.rootView = rootView;
        this.fcvMainFlow = fcvMainFlow;
    }
}
