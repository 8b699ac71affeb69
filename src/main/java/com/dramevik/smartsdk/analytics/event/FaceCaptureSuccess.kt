/*
 * Immutable data class carrying the values of one successful face capture; its equality and copy
 * follow all of its fields.
 */
package com.dramevik.smartsdk.analytics.event

import com.dramevik.smartsdk.analytics.Result
import facecapture.CaptureInfo

/**
 * Only status and ovalSize have defaults, so callers must pass every other field.
 */
internal data class FaceCaptureSuccess(
    val mode: String,
    val status: Result = Result.SUCCESS,
    val captureInfo: CaptureInfo,
    val duration: Long,
    val imageCount: Int,
    val phoneMovements: Int,
    val noFaceMovements: Int,
    val ambientLighting: Float,
    val attemptGroupUuid: String,
    val attemptNumber: Int,
    val securityLevel: String,
    val datFiles: List<String>,
    val remote: Boolean,
    val ovalSize: OvalSize? = null
)
