/*
 * Assembles SceneSettings from defaults. Each nested part is built by the matching
 * SettingsBuildersKt function with an empty configuration block, in field order, whenever a
 * builder is created. setLineOpacity and setTargetSettings replace their values before build.
 * build passes the current references, so settings from one builder share their nested objects.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import geometry.Scale;
import org.jetbrains.annotations.NotNull;

public final class SceneSettingsBuilder {

    private PointerSettings pointerSettings = SettingsBuildersKt
            .buildPointerSettings(PointerBuilderBlock.INSTANCE);
    private TargetSettings targetSettings = SettingsBuildersKt
            .buildTargetSettings(TargetBuilderBlock.INSTANCE);
    private Gradient backgroundGradient = SettingsBuildersKt
            .buildGradient(GradientBuilderBlock.INSTANCE);
    private ChallengeResultSettings resultSettings = SettingsBuildersKt
            .buildResultSettings(ResultBuilderBlock.INSTANCE);
    private Scale previewScale = SettingsBuildersKt
            .buildPreviewScale(PreviewScaleBuilderBlock.INSTANCE);
    /**
     * Full opacity unless setLineOpacity changes it.
     */
    private float lineOpacity = 1.0F;

    public final SceneSettings build() {
        return new SceneSettings(this.pointerSettings, this.targetSettings,
                this.backgroundGradient, this.resultSettings, this.previewScale, this.lineOpacity);
    }

    public final void setLineOpacity(float lineOpacity) {
        this.lineOpacity = lineOpacity;
    }

    public final void setTargetSettings(@NotNull final TargetSettings targetSettings) {
        this.targetSettings = targetSettings;
    }


}
