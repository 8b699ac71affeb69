package com.dramevik.smartsdk.analytics.event

import app.capture.BiometricModality

/**
 * The encoding event.
 * @param quality the quality of captured template
 * @param modality the modality used for capturing
 * @param duration the duration of capture
 * @param datFiles the array of .dat file names
 */
data class Encoding(
  val quality: Int = 0,
  val modality: BiometricModality,
  val duration: Long,
  val datFiles: List<String>
)
