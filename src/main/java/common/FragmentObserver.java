/*
 * Handles the delivery screen's LiveData values, with one instance per kind. Kinds other than 2
 * close the wait dialog that ClickListener opened, then either open the picker for the loaded list
 * or show the error text. Kind 2 handles the e-mail check. It marks the field when the address is
 * valid, and only when the Pair's first value is true does it either explain why it cannot go on
 * or save the delivery and open payment.
 */
package common;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel;
import com.dramevik.cl.araf.reprint.ui.view.reprint.DeliveryFragment;

import core.CommonUtils;

import dialog.MessageDialogs;

import enums.DeliveryInformation;

import kotlin.Pair;

import progress.ProgressDialogs;

import selection.DeliverySelection;

import state.SelectionState;

import validation.ValidationResult;

/**
 * The delivery screen's answers: 0..4 but 2 = a list ready (its picker opens) or its error (a
 * message); 2 = the e-mail check, which with its dialog saves the choices and goes on to payment.
 */
public final class FragmentObserver implements Observer<Object> {
    public final DeliveryFragment fragment;
    public final int kind;

    public FragmentObserver(DeliveryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        if (kind != 2) {
            ProgressDialogs.dialog.hide();
            // A DeliveryInformation value means the list is ready. Anything else is treated as the
            // error and shown with String.valueOf.
            if (value instanceof DeliveryInformation) {
                fragment.openRecyclerView((DeliveryInformation) value);
            } else {
                MessageDialogs.dialog.setAction(null, null);
                MessageDialogs.dialog.show(fragment.requireContext(),
                        fragment.getString(R.string.str_error_network_without_internet_title), String.valueOf(value));
            }
            return;
        }
        // Kind 2 expects a Pair of a Boolean and a ValidationResult. For example, (false, valid)
        // only marks the field, while (true, valid) with all four picks saved stores the delivery
        // and navigates.
        Pair<?, ?> answer = (Pair<?, ?>) value;
        ValidationResult result = (ValidationResult) answer.getSecond();
        if (result.valid) CommonUtils.showFilledState(fragment.binding.etFdEmail);
        if (!Boolean.TRUE.equals(answer.getFirst())) return;
        String title = fragment.getString(R.string.str_dialog_message_title_warning);
        // An invalid e-mail shows the result's own title and message. A valid one still needs the
        // reason, region, commune and office all saved, or str_fd_incomplete is shown.
        if (!result.valid) {
            MessageDialogs.dialog.setAction(null, null);
            MessageDialogs.dialog.show(fragment.requireContext(), result.title, result.message);
        } else if (SelectionState.reasonSaved.isEmpty() || SelectionState.regionSaved.isEmpty()
                || SelectionState.communeSaved.isEmpty() || SelectionState.officeSaved.isEmpty()) {
            MessageDialogs.dialog.setAction(null, null);
            MessageDialogs.dialog.show(fragment.requireContext(), title, fragment.getString(R.string.str_fd_incomplete));
        } else {
            // The typed e-mail, the reason and office from DeliverySelection, and the saved office
            // go into the model before the payment screen opens.
            fragment.getViewModel().saveSensitiveDataUseCase.saveDelivery(new DataStoreDeliveryModel(
                    fragment.binding.etFdEmail.getText().toString(), DeliverySelection.reason, DeliverySelection.office,
                    SelectionState.officeSaved, null));
            Navigation.findNavController(fragment.requireView()).navigate(R.id.action_deliveryFragment_to_paymentUserInfoFragment);
        }
    }
}
