/*
 * Inflates fragment_identification with no parent and collects its RUN label, RUN field, button
 * row, continue button and the included keypad. The root is cast to LinearLayout, so the layout's
 * top view must be one or the constructor throws ClassCastException.
 */
package com.araf.srcei.reimpresion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.araf.srcei.reimpresion.R;

/** The views of fragment_identification that IdentificationFragment uses, with its keypad. */
public final class FragmentIdentificationBinding {
    public final LinearLayout root;
    public final TextView tvFiAddNumberRun;
    public final EditText etFiNumberRun;
    public final RelativeLayout rlFiButton;
    public final Button btnFiContinue;
    public final ViewKeyboardBinding iFiKeyboard;

    private FragmentIdentificationBinding(View root) {
        this.root = (LinearLayout) root;
        tvFiAddNumberRun = root.findViewById(R.id.tv_fi_add_number_run);
        etFiNumberRun = root.findViewById(R.id.et_fi_number_run);
        rlFiButton = root.findViewById(R.id.rl_fi_button);
        btnFiContinue = root.findViewById(R.id.btn_fi_continue);
        // The included keypad gets its own binding over the view with id i_fi_keyboard, so its
        // button lookups search only within that view.
        iFiKeyboard = new ViewKeyboardBinding(root.findViewById(R.id.i_fi_keyboard));
    }

    /**
     * No parent is passed, so the XML layout parameters of the root are not applied until a
     * container adds it.
     */
    public static FragmentIdentificationBinding inflate(LayoutInflater inflater) {
        return new FragmentIdentificationBinding(inflater.inflate(R.layout.fragment_identification, null, false));
    }
}
