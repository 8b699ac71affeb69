package com.dramevik.biometricsdkuiextensions.settings;

import com.araf.srcei.reimpresion.R;

/**
 * Defaults are 2 waves, alpha from 0.4 to 0.8, and R.color.scene_pulse. build passes the
 * color before the alphas.
 */
public final class PulseAnimationSettingsBuilder {

    private int waves;
    private float minAlpha;
    private float maxAlpha;
    private int colorResId;

    public PulseAnimationSettingsBuilder() {
        this.waves = 2;
        this.minAlpha = 0.4F;
        this.maxAlpha = 0.8F;
        this.colorResId = R.color.scene_pulse;
    }

    public final PulseAnimationSettings build() {
        return new PulseAnimationSettings(this.waves, this.colorResId, this.minAlpha,
                this.maxAlpha);
    }

}
