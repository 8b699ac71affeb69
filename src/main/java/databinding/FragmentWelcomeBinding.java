/*
 * Four final view references, set once by the constructor and never changed.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of fragment_welcome (the views the screen keeps). */
public final class FragmentWelcomeBinding {
    public final ConstraintLayout rootView;
    /**
     * A plain Button, unlike btnFwStart, which is an AppCompatButton; code handling both alike
     * must use the Button supertype.
     */
    public final Button btnFwContinue;
    public final AppCompatButton btnFwStart;
    public final TextView tvFwStatusResult;

    public FragmentWelcomeBinding(ConstraintLayout rootView, Button btnFwContinue, AppCompatButton btnFwStart,
                                  TextView tvFwStatusResult) {
        this.rootView = rootView;
        this.btnFwContinue = btnFwContinue;
        this.btnFwStart = btnFwStart;
        this.tvFwStatusResult = tvFwStatusResult;
    }
}
