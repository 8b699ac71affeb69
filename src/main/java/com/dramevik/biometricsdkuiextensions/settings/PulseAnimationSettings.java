/*
 * Immutable pulse animation values held by PointerSettings: wave count, color resource id, and
 * minimum and maximum alpha. PulseAnimationSettingsBuilder fills it, and equals and hashCode cover
 * all four fields.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public final class PulseAnimationSettings {

    private final int waves;
    private final int colorResId;
    private final float minAlpha;
    private final float maxAlpha;

    public PulseAnimationSettings(int waves, int colorResId, float minAlpha, float maxAlpha) {
        this.waves = waves;
        this.colorResId = colorResId;
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    public final int getColorResId() {
        return this.colorResId;
    }

    public final float getMaxAlpha() {
        return this.maxAlpha;
    }

    public final float getMinAlpha() {
        return this.minAlpha;
    }

    public final int getWaves() {
        return this.waves;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PulseAnimationSettings)) {
            return false;
        } else {
            PulseAnimationSettings other = (PulseAnimationSettings) o;
            if (this.waves != other.waves) {
                return false;
            } else if (this.colorResId != other.colorResId) {
                return false;
            } else if (Float.compare(this.minAlpha, other.minAlpha) != 0) {
                return false;
            } else {
                return Float.compare(this.maxAlpha, other.maxAlpha) == 0;
            }
        }
    }

    /**
     * Computes ((waves * 31 + color) * 31 + minAlpha bits) * 31 + maxAlpha bits; int overflow
     * wraps.
     */
    public int hashCode() {
        return (((this.waves * 31 + this.colorResId) * 31
                + Float.floatToIntBits(this.minAlpha)) * 31
                + Float.floatToIntBits(this.maxAlpha));
    }

    public String toString() {
        return "PulseAnimationSettings(waves=" + this.waves + ", colorResId=" + this.colorResId + ", minAlpha=" + this.minAlpha + ", maxAlpha=" + this.maxAlpha + ")";
    }
}
