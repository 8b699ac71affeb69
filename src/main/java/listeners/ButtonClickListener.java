/*
 * Navigates from the payment screen to the payment web page on every click, whatever kind and
 * screen were given.
 */
package listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.araf.srcei.reimpresion.R;

/** Screens' buttons: 5 = the payment screen's continue, which opens the payment page. */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object screen;

    public ButtonClickListener(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The action id is fixed, so the clicked view must be in a graph where this action
        // applies.
        Navigation.findNavController(view).navigate(R.id.action_paymentFragment_to_paymentWebPayFragment);
    }
}
