/*
 * Immutable record of one authentication result, holding its score, threshold, outcome and timing.
 */
package com.dramevik.smartsdk.analytics.event

import unnamed.OperationResult as Result

data class Authentication(
    val score: Long,
    val status: Result,
    val duration: Long,
    val threshold: Long,
    val modality: String,
    val datFiles: List<String>,
)
