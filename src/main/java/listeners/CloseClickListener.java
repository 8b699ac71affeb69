package listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;

/** Screens' close buttons: 10 = the voucher's, which ends the request at the welcome screen. */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object screen;

    public CloseClickListener(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Navigation.findNavController(view).popBackStack(R.id.welcomeFragment, false);
    }
}
