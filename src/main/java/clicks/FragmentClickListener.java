package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;

/** Screens' continue buttons: 8 = the requirements, which go on to the identification. */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Navigation.findNavController(fragment.requireView()).navigate(R.id.action_requirementsFragment_to_identificationFragment);
    }
}
