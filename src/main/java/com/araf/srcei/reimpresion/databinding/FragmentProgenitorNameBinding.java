/*
 * Inflates fragment_progenitor_name with no parent and keeps its label, name field and continue
 * button, each found once by id from the root. Instances come only from inflate because the
 * constructor is private.
 */
package com.araf.srcei.reimpresion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.araf.srcei.reimpresion.R;

/** The views of fragment_progenitor_name that ProgenitorNameFragment uses. */
public final class FragmentProgenitorNameBinding {
    public final View root;
    public final TextView tvFpnProgenitorName;
    public final EditText etFpnProgenitorName;
    public final Button btnFpnContinue;

    /**
     * findViewById returns null for an id absent from the layout, so a missing view shows up later
     * as a null field, not here.
     */
    private FragmentProgenitorNameBinding(View root) {
        this.root = root;
        tvFpnProgenitorName = root.findViewById(R.id.tv_fpn_progenitor_name);
        etFpnProgenitorName = root.findViewById(R.id.et_fpn_progenitor_name);
        btnFpnContinue = root.findViewById(R.id.btn_fpn_continue);
    }

    public static FragmentProgenitorNameBinding inflate(LayoutInflater inflater) {
        return new FragmentProgenitorNameBinding(inflater.inflate(R.layout.fragment_progenitor_name, null, false));
    }
}
