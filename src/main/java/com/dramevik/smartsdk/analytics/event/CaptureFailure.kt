/*
 * Immutable record of one failed capture attempt, with its error and attempt details.
 */
package com.dramevik.smartsdk.analytics.event

import unnamed.OperationResult as Result

/**
 * status defaults to FAILURE when omitted, so it need not be passed.
 */
data class CaptureFailure(
    val mode: String,
    val captureError: String,
    val status: Result = Result.FAILURE,
    val duration: Long,
    val attemptGroupUuid: String,
    val attemptNumber: Int,
    val datFiles: List<String>,
)
