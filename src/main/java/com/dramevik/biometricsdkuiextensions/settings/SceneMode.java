/*
 * Scene modes; JoinThePointsSettings always passes JOIN_THE_POINTS to its base.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public enum SceneMode {
    VIEW_FINDER,
    JOIN_THE_POINTS
}
