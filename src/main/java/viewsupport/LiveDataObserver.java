package viewsupport;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.VoucherDomainModel;
import com.dramevik.cl.araf.reprint.ui.view.reprint.VoucherFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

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
        if (value == null) return;
        ProgressDialogs.dialog.hide();
        if (kind == 0) {
            MessageDialogs.dialog.setAction(null,
                    action -> Navigation.findNavController(fragment.requireView()).popBackStack(R.id.welcomeFragment, false));
            MessageDialogs.dialog.show(fragment.requireContext(),
                    fragment.getString(R.string.str_dialog_message_title_warning), String.valueOf(value));
            return;
        }
        VoucherDomainModel voucher = (VoucherDomainModel) value;
        VoucherBinding binding = fragment.binding;
        binding.tvUserName.setText(voucher.getUserFullName());
        binding.tvEmail.setText(voucher.getUserEmail());
        binding.tvOffice.setText(fragment.getString(R.string.str_fv_message_office, voucher.getNameOffice(), voucher.getDeliveryDateMessage()));
        binding.tvInstitution.setText(fragment.getString(R.string.str_fv_message_institution, voucher.getBarCode()));
        binding.ivBarCode.setImageBitmap(barcode(voucher.getBarCode(), 271, 102));
    }

    /** The Code 128 bar code of the text: black bars on white, as large as the encoding makes it. */
    public static Bitmap barcode(String text, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
