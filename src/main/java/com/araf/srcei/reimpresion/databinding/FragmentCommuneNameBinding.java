/*
 * Inflates fragment_commune_name and looks up its label, autocomplete field and continue button
 * once, so a fragment can keep the views as fields instead of searching the tree again. The
 * constructor is private, so instances come only from inflate.
 */
package com.araf.srcei.reimpresion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.araf.srcei.reimpresion.R;

/** The views of fragment_commune_name that CommuneNameFragment uses. */
public final class FragmentCommuneNameBinding {
    public final View root;
    public final TextView tvFcnCommuneName;
    public final AutoCompleteTextView actvFcnCommuneName;
    public final Button btnFcnContinue;

    private FragmentCommuneNameBinding(View root) {
        this.root = root;
        tvFcnCommuneName = root.findViewById(R.id.tv_fcn_commune_name);
        actvFcnCommuneName = root.findViewById(R.id.actv_fcn_commune_name);
        btnFcnContinue = root.findViewById(R.id.btn_fcn_continue);
    }

    /**
     * parent and attach go straight to LayoutInflater.inflate. With attach true the returned view
     * is the parent itself, and the lookups then search within it.
     */
    public static FragmentCommuneNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentCommuneNameBinding(inflater.inflate(R.layout.fragment_commune_name, parent, attach));
    }
}
