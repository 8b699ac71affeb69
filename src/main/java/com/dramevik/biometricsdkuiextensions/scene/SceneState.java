/*
 * Lifecycle states that BaseScene switches between to gate tracking, drawing and animation.
 */
package com.dramevik.biometricsdkuiextensions.scene;

public enum SceneState {
    PAUSED,
    UNREADY,
    STARTED_NOT_PREPARED,
    RUNNING,
    FINISHED
}
