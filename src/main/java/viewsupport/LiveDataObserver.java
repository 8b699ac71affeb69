/*
 * Observes one voucher-screen LiveData. The kind fixed at construction decides how a non-null
 * value is read. Kind 0 shows the value as a warning whose action returns to the welcome screen.
 * Every other kind treats the value as the voucher and fills the binding.
 */
package viewsupport;

import android.graphics.Color;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import app.ui2.BarcodeGenerator;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.VoucherDomainModel;
import com.dramevik.cl.araf.reprint.ui.view.reprint.VoucherFragment;
import com.google.zxing.WriterException;

import dialog.MessageDialogs;

import progress.ProgressDialogs;

import viewbinding.VoucherBinding;

/** The voucher's answers: 1 = the voucher (shown, with its Code 128 bar code), 0 = an error (a message, then home). */
public final class LiveDataObserver implements Observer<Object> {
    public final VoucherFragment fragment;
    public final int kind;

    public LiveDataObserver(VoucherFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Null is skipped, so a cleared LiveData neither hides the progress dialog nor shows
        // anything.
        if (value == null) return;
        ProgressDialogs.dialog.hide();
        if (kind == 0) {
            // popBackStack with inclusive false returns to welcomeFragment and keeps it on the
            // stack.
            MessageDialogs.dialog.setAction(null,
                    action -> Navigation.findNavController(fragment.requireView()).popBackStack(R.id.welcomeFragment, false));
            MessageDialogs.dialog.show(fragment.requireContext(),
                    fragment.getString(R.string.str_dialog_message_title_warning), String.valueOf(value));
            return;
        }
        // For every kind other than 0, the value must be a VoucherDomainModel, or the cast throws.
        VoucherDomainModel voucher = (VoucherDomainModel) value;
        VoucherBinding binding = fragment.binding;
        binding.tvUserName.setText(voucher.getUserFullName());
        binding.tvEmail.setText(voucher.getUserEmail());
        binding.tvOffice.setText(fragment.getString(R.string.str_fv_message_office, voucher.getNameOffice(), voucher.getDeliveryDateMessage()));
        binding.tvInstitution.setText(fragment.getString(R.string.str_fv_message_institution, voucher.getBarCode()));
        try {
            // The bar code is drawn 271 by 102 in black. On WriterException the stack trace is
            // printed and the image is not set.
            binding.ivBarCode.setImageBitmap(new BarcodeGenerator().generateBarcode(voucher.getBarCode(), 271, 102, Color.BLACK));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
