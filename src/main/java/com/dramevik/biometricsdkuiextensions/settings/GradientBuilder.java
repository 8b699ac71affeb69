/*
 * Builds a Gradient from the scene_gradient_start and scene_gradient_end color resources; nothing
 * in this class changes them, so build returns those defaults.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import com.araf.srcei.reimpresion.R;

public final class GradientBuilder {

    private int resourceIdColorStart = R.color.scene_gradient_start;
    private int resourceIdColorEnd = R.color.scene_gradient_end;

    public final Gradient build() {
        return new Gradient(this.resourceIdColorStart, this.resourceIdColorEnd);
    }

}
