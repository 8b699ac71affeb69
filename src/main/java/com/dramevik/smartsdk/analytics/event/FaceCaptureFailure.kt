package com.dramevik.smartsdk.analytics.event

import com.dramevik.smartsdk.analytics.Result
import com.jalravik.mph_bio_sdk.android.sdk.msc.data.CaptureError
import f7.CaptureInfo

/**
 * The event fired on face capture failure.
 * @param mode the capture mode
 * @param captureInfo the liveness capture info
 * @param captureError the capture error
 * @param status the event status
 * @param duration the duration of capture
 * @param phoneMovements the amount of phone movements
 * @param noFaceMovements the amount of no face movements
 * @param ambientLighting the ambient lighting levels
 * @param attemptGroupUuid the attempt group uuid
 * @param attemptNumber the attempt number in attempt group
 * @param securityLevel the security level applied during the capture
 * @param datFiles the array of .dat file names
 * @param remote the decentralized capture flag
 */
data class FaceCaptureFailure(
  val mode: String,
  val captureInfo: CaptureInfo,
  val captureError: CaptureError,
  val status: Result = Result.FAILURE,
  val duration: Long,
  val phoneMovements: Int,
  val noFaceMovements: Int,
  val ambientLighting: Float,
  val attemptGroupUuid: String,
  val attemptNumber: Int,
  val securityLevel: String,
  val datFiles: List<String>,
  val remote: Boolean
)
