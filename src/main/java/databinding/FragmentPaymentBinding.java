/*
 * Keeps the payment screen's root, continue button, logo and content layout as final fields.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_payment: the logo, the text and continue. */
public final class FragmentPaymentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnFpContinue;
    public final ImageView ivFpLogo;
    public final LinearLayout llFpContent;

    /**
     * The layout and kind arguments are accepted but never stored, so they have no effect on the
     * binding.
     */
    public FragmentPaymentBinding(ConstraintLayout root, AppCompatButton btnFpContinue, ConstraintLayout layout,
            ImageView ivFpLogo, LinearLayout llFpContent, int kind) {
        this.root = root;
        this.btnFpContinue = btnFpContinue;
        this.ivFpLogo = ivFpLogo;
        this.llFpContent = llFpContent;
    }
}
