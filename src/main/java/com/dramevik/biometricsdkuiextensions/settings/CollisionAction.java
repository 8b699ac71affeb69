/*
 * Collision choices stored in PointerSettings; PointerSettingsBuilder starts with NONE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public enum CollisionAction {
    NONE,
    HIDE
}
