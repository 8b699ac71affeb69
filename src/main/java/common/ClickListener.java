package common;

import android.view.View;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.reprint.DeliveryFragment;

import enums.DeliveryInformation;

import progress.ProgressDialogs;

/**
 * The delivery screen's rows and button: 0 = continue (checks the e-mail, with its dialog),
 * 1 = office, 2 = commune, 3 = reason, 4 = region (loads that list, then the picker opens).
 */
public final class ClickListener implements View.OnClickListener {
    private static final DeliveryInformation[] OPTIONS = {null, DeliveryInformation.OFFICE,
            DeliveryInformation.COMMUNE, DeliveryInformation.REASON, DeliveryInformation.REGION};
    public final DeliveryFragment fragment;
    public final int kind;

    public ClickListener(DeliveryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.resetButtonBackgrounds();
        if (kind == 0) {
            fragment.getViewModel().validateEmail(fragment.requireContext(), fragment.binding.etFdEmail.getText().toString(), true);
            return;
        }
        ProgressDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dpb_wait));
        fragment.getViewModel().loadOptions(OPTIONS[kind]);
    }
}
