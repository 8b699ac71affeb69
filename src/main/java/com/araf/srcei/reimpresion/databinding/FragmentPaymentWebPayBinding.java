/*
 * Inflates fragment_payment_web_pay, whose root must be a FrameLayout, and holds its WebView and a
 * background view, each looked up once. getRoot hands that root to the fragment that shows it.
 */
package com.araf.srcei.reimpresion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.araf.srcei.reimpresion.R;

/** Binding of fragment_payment_web_pay: the payment page and the background shown on its errors. */
public final class FragmentPaymentWebPayBinding {
    public final FrameLayout root;
    public final WebView wbFpwpWebPay;
    public final View vFpwpBackgound;

    private FragmentPaymentWebPayBinding(FrameLayout root) {
        this.root = root;
        this.wbFpwpWebPay = root.findViewById(R.id.wb_fpwp_web_pay);
        this.vFpwpBackgound = root.findViewById(R.id.v_fpwp_backgound);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentPaymentWebPayBinding inflate(LayoutInflater inflater) {
        // The cast happens here, so a layout whose root is not a FrameLayout fails at inflation
        // with ClassCastException.
        return new FragmentPaymentWebPayBinding((FrameLayout) inflater.inflate(R.layout.fragment_payment_web_pay, null, false));
    }
}
