package com.dramevik.biometricsdkuiextensions.settings;

/**
 * Text settings for digital targets.
 */
public enum TextSettings {
  /**
   * No label are displayed.
   */
  NONE,

  /**
   * Only numbers are displayed.
   */
  NUMBERS_ONLY,

  /**
   * Only labels are displayed.
   */
  LABELS_ONLY,

  /**
   * Labels and numbers are displayed.
   */
  ALL
}
