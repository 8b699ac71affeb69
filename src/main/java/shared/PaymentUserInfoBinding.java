/*
 * Holds the views of the payment confirmation layout so the screen can reach them without lookups;
 * each reference is kept as passed and cannot be reassigned.
 */
package shared;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Binding of fragment_payment_user_info: the payer's name, what is paid, continue and close. */
public final class PaymentUserInfoBinding {
    public final ConstraintLayout root;
    public final AppCompatButton btnFpuiClose, btnFpuiContinue;
    public final CardView cardViewCommune;
    public final LinearLayout llFpuiContent;
    /**
     * The five text views are stored in the order the constructor lists them. If a caller swaps
     * two arguments, the text goes to the wrong view and nothing reports an error.
     */
    public final TextView tvFpuiClose, tvFpuiDescription, tvFpuiPay, tvFpuiUserName, tvFpuiWantContinue;

    /**
     * The second ConstraintLayout parameter, layout, is not kept; only root is stored, so the
     * screen's root view must be the first argument.
     */
    public PaymentUserInfoBinding(ConstraintLayout root, AppCompatButton btnFpuiClose, AppCompatButton btnFpuiContinue,
            CardView cardViewCommune, ConstraintLayout layout, LinearLayout llFpuiContent, TextView tvFpuiClose,
            TextView tvFpuiDescription, TextView tvFpuiPay, TextView tvFpuiUserName, TextView tvFpuiWantContinue) {
        this.root = root;
        this.btnFpuiClose = btnFpuiClose;
        this.btnFpuiContinue = btnFpuiContinue;
        this.cardViewCommune = cardViewCommune;
        this.llFpuiContent = llFpuiContent;
        this.tvFpuiClose = tvFpuiClose;
        this.tvFpuiDescription = tvFpuiDescription;
        this.tvFpuiPay = tvFpuiPay;
        this.tvFpuiUserName = tvFpuiUserName;
        this.tvFpuiWantContinue = tvFpuiWantContinue;
    }
}
