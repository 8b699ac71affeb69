/*
 * Checks the delivery screen's e-mail again on each edit, through the fragment's view model.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.dramevik.cl.araf.reprint.ui.view.reprint.DeliveryFragment;

/** The delivery screen's e-mail field: each change is checked, without the dialog. */
public final class EmailWatcher implements TextWatcher {
    public final DeliveryFragment fragment;

    public EmailWatcher(int kind, DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs on every change, including a cleared field. requireContext throws if the fragment
        // is not attached.
        fragment.getViewModel().validateEmail(fragment.requireContext(), text.toString(), false);
    }
}
