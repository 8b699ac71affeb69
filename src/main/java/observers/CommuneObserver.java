package observers;

import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;
import com.dramevik.cl.araf.reprint.ui.view.reprint.CommuneNameFragment;

import androidx.lifecycle.Observer;

import dialogs.AttemptsDialogHolder;

/**
 * The commune question's observers: 0 = the service took the answer (on to the verification code),
 * 1 = it did not: a wrong answer is cleared and asked again, used-up attempts end the request (home),
 * anything else (the service unreachable) is said and asked again.
 */
public final class CommuneObserver implements Observer<Object> {
    public final CommuneNameFragment fragment;
    public final int kind;

    public CommuneObserver(CommuneNameFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        if (kind == 0) {
            fragment.accessCommuneNameViewModel().communeState.setValue(null);
            Navigation.findNavController(fragment.requireView()).navigate(R.id.action_communeNameFragment_to_verificationCodeFragment);
            return;
        }
        String code = value instanceof ValidateQuestionResponseDTO ? ((ValidateQuestionResponseDTO) value).getCode() : "";
        String action = "104".equals(code) ? "ACTION_GO_HOME" : "ACTION_SHOW_KEYBOARD";
        String title = fragment.getString("104".equals(code) ? R.string.str_fq_attempts_end_title : R.string.str_dialog_message_title_warning);
        String message = "104".equals(code) ? fragment.getString(R.string.str_fq_attempts_end_message)
                : "103".equals(code) ? fragment.getString(R.string.str_fq_wrong_answer)
                : fragment.getString(R.string.str_error_network_without_internet_message);
        fragment.clearInput();
        AttemptsDialogHolder.instance.setListener(action, fragment);
        AttemptsDialogHolder.instance.show(fragment.requireContext(), title, message);
    }
}
