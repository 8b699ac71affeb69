/*
 * Scene settings fixed to SceneMode.JOIN_THE_POINTS; the constructor forwards every other value
 * unchanged to BaseSceneSettings.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import org.jetbrains.annotations.NotNull;

public final class JoinThePointsSettings extends BaseSceneSettings {

    public JoinThePointsSettings(
            int pointCount,
            int lineWidth, boolean enabled,
            @NotNull SceneSettings sceneSettings) {
        super(SceneMode.JOIN_THE_POINTS, pointCount, lineWidth, enabled, sceneSettings);
    }
}
