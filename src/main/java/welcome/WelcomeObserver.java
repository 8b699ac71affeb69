/*
 * Serves both as a LiveData observer and as the permission launcher's result callback. The kind
 * fixed at construction picks the branch in onChanged, and launcher results go through that same
 * switch. Branches show an information dialog, write the status text, or drive the start-up order:
 * missing permissions are checked (4), requested if needed, answered (6), then
 * fragment.verifyLicense runs, and later the screen navigates to the requirements screen (7).
 */
package welcome;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.reprint.WelcomeFragment;

import dialog.MessageDialogs;

import java.util.Map;

import kotlin.Pair;

import progress.ProgressDialogs;

/**
 * The welcome screen's observers: 0 = permission-step error, 1 = the service's message,
 * 2 = licence status, 3 = session-key failure (retry), 4 = permissions still to ask for,
 * 5 = work done (wait dialog closes), 6 = the permissions' answer, 7 = move on to the requirements,
 * 8 = licence error.
 */
public final class WelcomeObserver implements Observer<Object>, ActivityResultCallback<Map<String, Boolean>> {
    public final WelcomeFragment fragment;
    public final int kind;

    public WelcomeObserver(WelcomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // The launcher's map is read as permissions only when this instance was built with kind 6.
        onChanged(result);
    }

    @Override
    public void onChanged(Object value) {
        // Null is skipped. Cases 4 and 7 set their LiveData back to null, and this check keeps
        // that reset from re-entering the switch.
        if (value == null) return;
        switch (kind) {
            case 0:
            case 1:
                // Kind 0 gives the dialog the exit action and kind 1 the continue action; the
                // fragment handles whichever action is chosen.
                message(kind == 0 ? fragment.actionExit : fragment.actionContinue, String.valueOf(value));
                break;
            case 2:
                // The raw Pair is kept on the fragment. A first value of TRUE shows the active
                // text; anything else, null included, shows the second value as text.
                fragment.licenseState = (Pair) value;
                status(Boolean.TRUE.equals(fragment.licenseState.getFirst())
                        ? fragment.getString(R.string.str_license_active) : String.valueOf(fragment.licenseState.getSecond()));
                break;
            case 3:
                // Hidden first so the retry dialog is not covered by the wait dialog.
                ProgressDialogs.dialog.hide();
                message(fragment.actionGenerateSessionKey, fragment.getString(R.string.str_error_network_without_internet_message));
                break;
            case 4:
                // Cleared once handled, so a return to the welcome screen does not run the licence step again.
                fragment.getViewModel().welcomeState.setValue(null);
                String[] missing = (String[]) value;
                // An empty array means every permission is granted, so the licence step starts
                // without asking.
                if (missing.length == 0) {
                    fragment.verifyLicense();
                } else {
                    fragment.permissionLauncher.launch(missing);
                }
                break;
            case 5:
                // Only false hides the dialog; true leaves it showing.
                if (Boolean.FALSE.equals(value)) ProgressDialogs.dialog.hide();
                break;
            case 6:
                ProgressDialogs.dialog.hide();
                // Any denial keeps the panel. An empty map has no false, so it counts as all
                // granted.
                if (!((Map<String, Boolean>) value).containsValue(false)) {
                    fragment.verifyLicense();
                } else {
                    // The permissions' panel stays with its button, which asks again.
                    View view = fragment.requireView();
                    view.findViewById(R.id.lL_fw_permissions).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.btn_fw_permission).setOnClickListener(
                            button -> fragment.onRequestPermissionResult(1, fragment.actionRequestPermission));
                }
                break;
            case 7:
                if (Boolean.TRUE.equals(value)) {
                    // Reset before navigating so a later return to this screen does not navigate
                    // again.
                    fragment.getViewModel().navigationState.setValue(null);
                    Navigation.findNavController(fragment.requireView()).navigate(R.id.action_welcomeFragment_to_requirementsFragment);
                }
                break;
            // Kind 8, and any kind with no case of its own, writes the value into the status text.
            default:
                status(String.valueOf(value));
                break;
        }
    }

    /**
     * Looked up on each call, so the view must exist: requireView throws once the fragment's view
     * is gone.
     */
    private void status(String text) {
        ((TextView) fragment.requireView().findViewById(R.id.tv_fw_status_result)).setText(text);
    }

    private void message(String action, String text) {
        // The fragment is the action handler, and the action string tells it which step to run
        // when the dialog is accepted.
        MessageDialogs.dialog.setAction(action, fragment);
        MessageDialogs.dialog.show(fragment.requireContext(), fragment.getString(R.string.str_dialog_message_title_information), text);
    }
}
