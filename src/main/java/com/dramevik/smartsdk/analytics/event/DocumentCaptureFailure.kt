/*
 * Immutable record of one failed document capture attempt, which adds a stillShoot flag.
 */
package com.dramevik.smartsdk.analytics.event

import unnamed.OperationResult as Result

/**
 * status defaults to FAILURE when omitted, so it need not be passed.
 */
data class DocumentCaptureFailure(
    val mode: String,
    val captureError: String,
    val stillShoot: Boolean,
    val status: Result = Result.FAILURE,
    val duration: Long,
    val attemptGroupUuid: String,
    val attemptNumber: Int,
    val datFiles: List<String>,
)
