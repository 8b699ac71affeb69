/*
 * Turns the authentication result screen's live data into dialogs and navigation. Each instance
 * watches one source, chosen by kind: 0 for the service's decision, any other value for the
 * attempts and errors. A non-null value first hides the wait dialog. Its code is then read off
 * whichever DTO it is, and one of four branches picks the dialog and the action its button hands
 * back.
 */
package observers;

import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.AuthenticationResponseDTO;
import com.dramevik.cl.araf.reprint.ui.view.reprint.AuthenticationResultFragment;

import dialogs.AttemptsDialogHolder;
import dialogs.ErrorDialogHolder;

import progress.ProgressDialogs;

/**
 * The authentication result's observers: 0 = the service decided (HIT: the outcome, continue to
 * delivery; NO_HIT: said, then the attempts), 1 = no decision (an attempt counted after a failed
 * capture: the attempts; attempts used up at the service: the end; an error: retry or give up).
 */
public final class ResultObserver implements Observer<Object> {
    public final AuthenticationResultFragment fragment;
    public final int kind;

    public ResultObserver(AuthenticationResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value == null) return;
        ProgressDialogs.dialog.hide();
        // Any other value type gives an empty code, which matches neither 100 nor 104 and so
        // reaches the last branch when kind is not 0.
        String code = value instanceof AttemptResponseDTO ? ((AttemptResponseDTO) value).getCode()
                : value instanceof AuthenticationResponseDTO ? ((AuthenticationResponseDTO) value).getCode() : "";
        // Kind 0 expects an AuthenticationResponseDTO, and isHit decides it. On a hit, the
        // continue action clears resultState before navigating, so a later delivery of that state
        // finds null and returns at the first check.
        if (kind == 0 && fragment.accessResultViewModel().resultUseCase.isHit((AuthenticationResponseDTO) value)) {
            AttemptsDialogHolder.instance.setListener("ACTION_CONTINUE", action -> {
                fragment.accessResultViewModel().resultState.setValue(null);
                Navigation.findNavController(fragment.requireView()).navigate(R.id.action_authenticationResultFragment_to_deliveryFragment);
            });
            show(R.string.str_dialog_message_title_information, R.string.str_far_message_success);
        } else if (kind == 0 || "100".equals(code)) {
            AttemptsDialogHolder.instance.setListener("ACTION_CHECK_ATTEMPTS", fragment);
            show(R.string.str_dialog_message_title_warning, R.string.str_far_message_no_hit);
        } else if ("104".equals(code)) {
            // Code 104 leaves the dialog to the fragment's own attempts-ended dialog.
            fragment.showAttemptsEndDialog();
        } else {
            // Any other code, the empty one included, offers ACTION_LIVENESS_AGAIN through the
            // error dialog with the no-connection texts.
            ErrorDialogHolder.instance.setListener("ACTION_LIVENESS_AGAIN", fragment);
            ErrorDialogHolder.instance.showDialog(3, fragment.requireContext(),
                    fragment.getString(R.string.str_error_network_without_internet_title),
                    fragment.getString(R.string.str_error_network_without_internet_message));
        }
    }

    /**
     * Both ids are resolved against the fragment, and requireContext throws IllegalStateException
     * when the fragment is not attached.
     */
    private void show(int title, int message) {
        AttemptsDialogHolder.instance.show(fragment.requireContext(), fragment.getString(title), fragment.getString(message));
    }
}
