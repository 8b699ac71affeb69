package listeners;

import android.view.View;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.reprint.WelcomeFragment;

import dialog.MessageDialogs;

import progress.ProgressDialogs;

/**
 * Screens' buttons: 11 = the welcome screen's start, which goes on only with an active licence
 * (registering the transaction with the licence's id), and otherwise says that it is not active.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object screen;

    public ViewClickListener(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        WelcomeFragment fragment = (WelcomeFragment) screen;
        if (Boolean.TRUE.equals(fragment.licenseState.getFirst())) {
            ProgressDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dpb_wait));
            fragment.getViewModel().fetchLicense(fragment.requireContext(), String.valueOf(fragment.licenseState.getSecond()));
        } else {
            MessageDialogs.dialog.setAction(fragment.actionContinue, null);
            MessageDialogs.dialog.show(fragment.requireContext(),
                    fragment.getString(R.string.str_dialog_message_title_warning), fragment.getString(R.string.str_license_refused));
        }
    }
}
