/*
 * Holds the verification-code screen's views as final fields, set once. There are four code fields
 * named One to Four, but the constructor takes them in the order Four, One, Three, Two.
 */
package views;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The view binding of fragment_verification_code. */
public final class VerificationCodeBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnFvcContinue;
    public final EditText etFvcCodeFour;
    public final EditText etFvcCodeOne;
    public final EditText etFvcCodeThree;
    public final EditText etFvcCodeTwo;
    public final RelativeLayout rlFvcButton;
    public final TextView tvFcvCodeSend;

    /**
     * Parameters follow the fields' alphabetical order, not the screen order. Swapping two
     * EditText arguments still compiles but binds the wrong fields, so callers must keep this
     * order.
     */
    public VerificationCodeBinding(ConstraintLayout root, AppCompatButton btnFvcContinue, EditText etFvcCodeFour,
            EditText etFvcCodeOne, EditText etFvcCodeThree, EditText etFvcCodeTwo, RelativeLayout rlFvcButton,
            TextView tvFcvCodeSend) {
        this.root = root;
        this.btnFvcContinue = btnFvcContinue;
        this.etFvcCodeFour = etFvcCodeFour;
        this.etFvcCodeOne = etFvcCodeOne;
        this.etFvcCodeThree = etFvcCodeThree;
        this.etFvcCodeTwo = etFvcCodeTwo;
        this.rlFvcButton = rlFvcButton;
        this.tvFcvCodeSend = tvFcvCodeSend;
    }
}
