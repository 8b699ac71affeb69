/*
 * Immutable data class carrying the values reported for one finger capture attempt.
 */
package com.dramevik.smartsdk.analytics.event

import com.dramevik.smartsdk.analytics.Result
import com.jalravik.mph_bio_sdk.android.sdk.msc.data.BioCaptureMode
import fingercapture.CaptureType

/**
 * Status defaults to SUCCESS and type to CaptureType.CAPTURE, so a plain successful capture can
 * omit both arguments.
 */
internal data class FingerCapture(
    val mode: BioCaptureMode,
    val imageCount: Int,
    val status: Result = Result.SUCCESS,
    val duration: Long,
    val segmentationQuality: Map<String, Int>,
    val type: CaptureType = CaptureType.CAPTURE,
    val livenessInfo: Map<String, Any>,
    val attemptGroupUuid: String,
    val attemptNumber: Int,
    val maxNumberOfCaptures: Int,
    val datFiles: List<String>
)
