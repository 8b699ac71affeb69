/*
 * Reacts to the verification code screen's LiveData, with kind choosing the branch. A Boolean
 * shows or hides the wait dialog, a Pair fills the sent-to text, and an Integer destination id
 * navigates. Any other value is treated as the verification error. The navigation and error states
 * are reset to null before acting, and the null guard makes that reset a no-op.
 */
package handlers;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;
import com.dramevik.cl.araf.reprint.ui.view.reprint.VerificationCodeFragment;

import dialogs.AttemptsDialogHolder;

import extensions.Extensions;

import kotlin.Pair;

import progress.ProgressDialogs;

import views.VerificationCodeBinding;

/**
 * The code screen's observers: 0 = the code being checked (wait dialog), 1 = where the code went,
 * 2 = the service took it (on, by the action given), 3 = it did not: a wrong code clears the boxes
 * and asks again, used-up attempts end the request (home), anything else is said and asked again.
 */
public final class VerificationCodeObserver implements Observer<Object> {
    public final VerificationCodeFragment fragment;
    public final int kind;

    public VerificationCodeObserver(VerificationCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        VerificationCodeBinding binding = fragment.binding;
        if (kind == 0) {
            if ((Boolean) value) ProgressDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dpb_wait));
            else ProgressDialogs.dialog.hide();
        } else if (kind == 1) {
            Pair<?, ?> sent = (Pair<?, ?>) value;
            // The pair's first and second parts fill the two format arguments of
            // str_fvc_code_send.
            binding.tvFcvCodeSend.setText(fragment.getString(R.string.str_fvc_code_send, sent.getFirst(), sent.getSecond()));
        } else if (kind == 2) {
            // Reset first so that LiveData, which hands its last value to a new observer, does not
            // navigate again when the screen is observed anew.
            fragment.getViewModel().navigationState.setValue(null);
            Navigation.findNavController(fragment.requireView()).navigate((Integer) value);
        } else {
            fragment.getViewModel().verifyErrorState.setValue(null);
            // Only a ValidateQuestionResponseDTO carries a code; any other value gives an empty
            // code, which picks the no-connection message.
            String code = value instanceof ValidateQuestionResponseDTO ? ((ValidateQuestionResponseDTO) value).getCode() : "";
            String title = fragment.getString("104".equals(code) ? R.string.str_fq_attempts_end_title : R.string.str_dialog_message_title_warning);
            // Code 104 picks the attempts-end title and message, and 103 keeps the warning title
            // with the wrong-answer message; any other code gets the warning title and the
            // no-connection message.
            String message = fragment.getString("104".equals(code) ? R.string.str_fq_attempts_end_message
                    : "103".equals(code) ? R.string.str_fq_wrong_answer : R.string.str_error_network_without_internet_message);
            // All four boxes are emptied whatever the error, so the next try starts from box one.
            binding.etFvcCodeOne.setText(fragment.getString(R.string.str_empty));
            binding.etFvcCodeTwo.setText(fragment.getString(R.string.str_empty));
            binding.etFvcCodeThree.setText(fragment.getString(R.string.str_empty));
            binding.etFvcCodeFour.setText(fragment.getString(R.string.str_empty));
            // Code 104 sets ACTION_GO_HOME, other codes ACTION_SHOW_KEYBOARD. The listener pops
            // back to the welcome screen, keeping it on the stack, for the first; for any other
            // action it focuses box one and opens the keyboard there.
            AttemptsDialogHolder.instance.setListener("104".equals(code) ? "ACTION_GO_HOME" : "ACTION_SHOW_KEYBOARD", action -> {
                if ("ACTION_GO_HOME".equals(action)) {
                    Navigation.findNavController(fragment.requireView()).popBackStack(R.id.welcomeFragment, false);
                } else {
                    Extensions.showKeyboard(binding.etFvcCodeOne, binding.etFvcCodeOne);
                }
            });
            AttemptsDialogHolder.instance.show(fragment.requireContext(), title, message);
        }
    }
}
