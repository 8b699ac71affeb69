/*
 * Immutable settings common to every scene mode: mode, point count, line width, enabled flag and
 * the nested scene settings. BaseScene reads the line width and scene settings when a scale is
 * applied. The enabled flag decides whether the animator is started and stopped.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import org.jetbrains.annotations.NotNull;

public abstract class BaseSceneSettings {
    @NotNull
    private final SceneMode mode;
    private final int pointCount;
    private final int lineWidth;
    private final boolean enabled;
    @NotNull
    private final SceneSettings sceneSettings;

    public BaseSceneSettings(SceneMode mode,
            int pointCount,
            int lineWidth,
            boolean enabled,
            @NotNull SceneSettings sceneSettings) {
        this.mode = mode;
        this.pointCount = pointCount;
        this.lineWidth = lineWidth;
        this.enabled = enabled;
        this.sceneSettings = sceneSettings;
    }

    @NotNull
    public final SceneSettings getSceneSettings() {
        return this.sceneSettings;
    }

    public final int getLineWidth() {
        return this.lineWidth;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
