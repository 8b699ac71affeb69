package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.reprint.VerificationCodeFragment;

import views.VerificationCodeBinding;

/**
 * Screens' continue buttons: 8 = the requirements, which go on to the identification; 9 = the
 * verification code, whose four digits go to the service (on to the face authentication once taken).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            VerificationCodeBinding binding = ((VerificationCodeFragment) fragment).binding;
            String code = "" + binding.etFvcCodeOne.getText() + binding.etFvcCodeTwo.getText()
                    + binding.etFvcCodeThree.getText() + binding.etFvcCodeFour.getText();
            ((VerificationCodeFragment) fragment).getViewModel()
                    .verifyCode(R.id.action_verificationCodeFragment_to_authenticationFragment, code);
            return;
        }
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_requirementsFragment_to_identificationFragment);
    }
}
