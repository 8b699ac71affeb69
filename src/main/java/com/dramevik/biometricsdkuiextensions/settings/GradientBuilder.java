package com.dramevik.biometricsdkuiextensions.settings;

import resources.DefaultColors;

/**
 * Starts from the default gradient colors. build returns a new Gradient on every call.
 */
public final class GradientBuilder {

    private int resourceIdColorStart = DefaultColors.GRADIENT_START;
    private int resourceIdColorEnd = DefaultColors.GRADIENT_END;

    public final Gradient build() {
        return new Gradient(this.resourceIdColorStart, this.resourceIdColorEnd);
    }

}
