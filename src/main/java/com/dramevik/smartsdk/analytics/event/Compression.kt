/*
 * Immutable record of one compression: input size, output size, duration and method.
 */
package com.dramevik.smartsdk.analytics.event

import biometric.capture.CompressionMethod

data class Compression(
    val size: Long,
    val compressedSize: Long,
    val duration: Long,
    val method: CompressionMethod,
)
