/*
 * Immutable bundle of what a scene draws with: pointer, target, background gradient, result
 * images, preview scale and line opacity. SceneSettingsBuilder assembles it from the per-part
 * builders, and BaseSceneSettings carries it. BaseScene hands it, with the line width, to the
 * controller's applySetting when a scale is applied. equals and hashCode cover all six fields.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import geometry.Scale;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SceneSettings {

    private final PointerSettings pointerSettings;
    private final TargetSettings targetSettings;
    private final Gradient backgroundGradient;
    private final ChallengeResultSettings resultSettings;
    private final Scale previewScale;
    /**
     * Defaults to 1.0 through SceneSettingsBuilder and is stored as given.
     */
    private final float lineOpacity;

    public SceneSettings(@NotNull PointerSettings pointerSettings,
            @NotNull TargetSettings targetSettings,
            @NotNull Gradient backgroundGradient,
            @NotNull ChallengeResultSettings resultSettings,
            @NotNull Scale previewScale,
            float lineOpacity) {
        this.pointerSettings = pointerSettings;
        this.targetSettings = targetSettings;
        this.backgroundGradient = backgroundGradient;
        this.resultSettings = resultSettings;
        this.previewScale = previewScale;
        this.lineOpacity = lineOpacity;
    }

    @NotNull
    public final Gradient getBackgroundGradient() {
        return this.backgroundGradient;
    }

    public final float getLineOpacity() {
        return this.lineOpacity;
    }

    @NotNull
    public final PointerSettings getPointerSettings() {
        return this.pointerSettings;
    }

    @NotNull
    public final Scale getPreviewScale() {
        return this.previewScale;
    }

    @NotNull
    public final ChallengeResultSettings getResultSettings() {
        return this.resultSettings;
    }

    @NotNull
    public final TargetSettings getTargetSettings() {
        return this.targetSettings;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SceneSettings)) {
            return false;
        } else {
            SceneSettings other = (SceneSettings) o;
            // Checks the parts in declaration order and stops at the first mismatch. areEqual is
            // null-safe and defers to each part's own equals, which compares field by field for
            // the pointer, gradient and result settings.
            if (!Intrinsics.areEqual(this.pointerSettings, other.pointerSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.targetSettings, other.targetSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.backgroundGradient, other.backgroundGradient)) {
                return false;
            } else if (!Intrinsics.areEqual(this.resultSettings, other.resultSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.previewScale, other.previewScale)) {
                return false;
            } else {
                // Float.compare keeps NaN equal to itself, in line with floatToIntBits in
                // hashCode.
                return Float.compare(this.lineOpacity, other.lineOpacity) == 0;
            }
        }
    }

    /**
     * Folds the six fields with the 31 multiplier. Each step adds a part's hash, or 0 for a null
     * part, then multiplies by 31. The line opacity's floatToIntBits is added last with no further
     * multiply.
     */
    public int hashCode() {
        PointerSettings pointer = this.pointerSettings;
        int scaleHash = 0;
        int result;
        if (pointer != null) {
            result = pointer.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        TargetSettings target = this.targetSettings;
        int hash;
        if (target != null) {
            hash = target.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        Gradient gradient = this.backgroundGradient;
        if (gradient != null) {
            hash = gradient.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        ChallengeResultSettings results = this.resultSettings;
        if (results != null) {
            hash = results.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        Scale scale = this.previewScale;
        if (scale != null) {
            scaleHash = scale.hashCode();
        }

        return (result + scaleHash) * 31 + Float.floatToIntBits(this.lineOpacity);
    }

    public String toString() {
        return "SceneSettings(pointerSettings=" + this.pointerSettings + ", targetSettings=" + this.targetSettings + ", backgroundGradient=" + this.backgroundGradient + ", resultSettings=" + this.resultSettings + ", previewScale=" + this.previewScale + ", lineOpacity=" + this.lineOpacity + ")";
    }
}
