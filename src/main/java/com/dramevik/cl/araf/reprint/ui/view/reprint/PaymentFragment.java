/*
 * Shows a payment screen with a logo, a content area and a continue button whose click goes to a
 * ButtonClickListener with code 5. onCreateView builds the binding; onViewCreated needs it, then
 * finds the nav controller, sets the listener and sets the screen title with the back button
 * shown.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import checks.Checks;

import com.araf.srcei.reimpresion.R;

import common.CommonFunctions;

import databinding.FragmentPaymentBinding;

import kotlin.jvm.internal.Intrinsics;

import listeners.ButtonClickListener;


public final class PaymentFragment extends Fragment {

    public static final int defaultCode = 0;

    public FragmentPaymentBinding binding;
    public NavController navController;

    /**
     * Inflates without a parent and checks the three required children. i holds the ID of the last
     * lookup, so a null result falls through to an exception naming that view; for example, a
     * missing ll_fp_content gives its resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int i = R.layout.fragment_payment;
        boolean attachToRoot = false;
        View view = inflater.inflate(i, (ViewGroup) null, attachToRoot);
        i = R.id.btn_fp_continue;
        AppCompatButton button = (AppCompatButton) Checks.findChildViewById(view, R.id.btn_fp_continue);
        if (button != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            i = R.id.iv_fp_logo;
            ImageView imageView = (ImageView) Checks.findChildViewById(view, R.id.iv_fp_logo);
            if (imageView != null) {
                i = R.id.ll_fp_content;
                LinearLayout linearLayout = (LinearLayout) Checks.findChildViewById(view, R.id.ll_fp_content);
                if (linearLayout != null) {
                    // The root layout is passed twice, as the binding root and as a layout field,
                    // and that root is what the framework receives.
                    this.binding = new FragmentPaymentBinding(layout, button, layout, imageView, linearLayout, 14);
                    return this.binding.root;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Needs the binding made by onCreateView and throws an uninitialized-property error if it
        // is null; the navigation controller is looked up from the view and stored first.
        Intrinsics.checkNotNullParameter(view, "view");
        this.navController = Navigation.findNavController(view);
        FragmentPaymentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.btnFpContinue.setOnClickListener(new ButtonClickListener(5, this));
        String title = this.getString(R.string.str_fragments_titles_payment);
        Intrinsics.checkNotNullExpressionValue(title, "getString( R.string.str_fragments_titles_payment )");
        CommonFunctions.setTitle(this, title, true);
    }
}
