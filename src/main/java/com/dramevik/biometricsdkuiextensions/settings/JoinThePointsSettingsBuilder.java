/*
 * Mutable builder for JoinThePointsSettings. It starts with 30 points, line width 4, enabled, and
 * scene settings from buildSceneSettings with an empty block. Setters overwrite one value each,
 * and build makes a new object from the current values.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import org.jetbrains.annotations.NotNull;

public final class JoinThePointsSettingsBuilder {

    private int pointCount;
    private int lineWidth;
    private boolean enabled;

    /**
     * Built during each builder's construction, before the constructor body sets the other
     * defaults.
     */
    private SceneSettings sceneSettings = SettingsBuildersKt
            .buildSceneSettings(SceneSettingsBlock.INSTANCE);

    public JoinThePointsSettingsBuilder() {
        this.pointCount = 30;
        this.lineWidth = 4;
        this.enabled = true;
    }

    /**
     * Every result gets the same SceneSettings reference the builder holds at that moment.
     */
    public final JoinThePointsSettings build() {
        return new JoinThePointsSettings(this.pointCount, this.lineWidth, this.enabled,
                this.sceneSettings);
    }

    public final void setSceneSettings(@NotNull final SceneSettings sceneSettings) {
        this.sceneSettings = sceneSettings;
    }

    public final void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
