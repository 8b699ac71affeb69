/*
 * A LinearLayout that inflates preparation_loader_layout into itself when constructed, so the
 * layout's views become its children.
 */
package com.dramevik.biometricsdkuiextensions.ui.screen.preparation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.araf.srcei.reimpresion.R;

public final class PreparationScreen extends LinearLayout {
    /**
     * The (Context, AttributeSet) signature is the one Android uses when this view is declared in
     * XML.
     */
    public PreparationScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.preparation_loader_layout, this);
    }
}
