package com.dramevik.smartsdk.analytics.event

import cc.LivenessSecurityLevel
import com.dramevik.smartsdk.analytics.Result

/**
 * The event fired on face capture failure.
 * @param mode the capture mode
 * @param livenessSecurityLevel the security level applied during the capture
 * @param captureError the capture error
 * @param status the event status
 * @param duration the duration of capture
 * @param attemptGroupUuid the attempt group uuid
 * @param attemptNumber the attempt number in attempt group
 * @param datFiles the array of .dat file names
 */
data class FaceCaptureError(
  val mode: String,
  val livenessSecurityLevel: LivenessSecurityLevel,
  val captureError: String,
  val status: Result = Result.FAILURE,
  val duration: Long,
  val attemptGroupUuid: String,
  val attemptNumber: Int,
  val datFiles: List<String>
)
