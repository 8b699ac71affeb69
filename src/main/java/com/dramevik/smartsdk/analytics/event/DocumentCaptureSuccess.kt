package com.dramevik.smartsdk.analytics.event

import unnamed.OperationResult as Result

/**
 * The event fired on document capture success.
 * @param status the event status
 * @param mode the capture mode
 * @param stillShoot the state of still shoot
 * @param duration the duration of capture
 * @param attemptGroupUuid the attempt group uuid
 * @param attemptNumber the attempt number in attempt group
 * @param datFiles the array of .dat file names
 */
data class DocumentCaptureSuccess(
  val status: Result = Result.SUCCESS,
  val mode: String,
  val stillShoot: Boolean,
  val duration: Long,
  val attemptGroupUuid: String,
  val attemptNumber: Int,
  val datFiles: List<String>
)
