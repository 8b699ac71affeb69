/*
 * Pointer styles stored in PointerSettings; PointerSettingsBuilder starts with PULSING.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public enum PointerType {
    PULSING,
    TRACKING,
}
