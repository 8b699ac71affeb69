/*
 * Handles the payment summary's two buttons by kind. Kind 0 follows the nav graph action to the
 * payment screen; any other kind opens a confirmation dialog.
 */
package handlers;

import android.view.View;

import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.reprint.PaymentUserInfoFragment;

import dialog.ConfirmationDialog;

/** The payment summary's buttons: 0 = continue to the payment, 1 = close (asks whether to go home). */
public final class PaymentUserInfoClickListener implements View.OnClickListener {
    public final PaymentUserInfoFragment fragment;
    public final int kind;

    public PaymentUserInfoClickListener(PaymentUserInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Navigation.findNavController(view).navigate(R.id.action_paymentUserInfoFragment_to_paymentFragment);
        } else {
            // The dialog's title and text come from string resources. The fragment's actionGoHome
            // and the fragment itself are handed to the dialog for its go-home choice.
            ConfirmationDialog.show(fragment.requireActivity(), fragment.getString(R.string.str_dialog_confirmation_go_home_title),
                    fragment.getString(R.string.str_dialog_confirmation_go_home_description), fragment.actionGoHome, fragment);
        }
    }
}
