/*
 * Observes the payment summary's LiveData, with kind choosing how a value is shown. The payer's
 * full name goes into the name view, an error string goes into a warning dialog whose action goes
 * home, and a Boolean shows or hides the wait dialog.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.PaymentUserInfoDomainModel;
import com.dramevik.cl.araf.reprint.ui.view.reprint.PaymentUserInfoFragment;

import dialog.MessageDialogs;

import progress.ProgressDialogs;

/** The payment summary's answers: 0 = the payer (shown), 1 = an error (a message, then home), 2 = loading. */
public final class PaymentUserInfoObserver implements Observer<Object> {
    public final PaymentUserInfoFragment fragment;
    public final int kind;

    public PaymentUserInfoObserver(PaymentUserInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Null values are skipped, so a state reset to null triggers nothing.
        if (value == null) return;
        if (kind == 0) {
            fragment.binding.tvFpuiUserName.setText(((PaymentUserInfoDomainModel) value).getFullName());
        } else if (kind == 1) {
            MessageDialogs.dialog.setAction(fragment.actionGoHome, fragment);
            MessageDialogs.dialog.show(fragment.requireContext(),
                    fragment.getString(R.string.str_dialog_message_title_warning), String.valueOf(value));
        } else if ((Boolean) value) {
            ProgressDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dpb_wait));
        } else {
            ProgressDialogs.dialog.hide();
        }
    }
}
