/*
 * Nullable string fields for one payment, made serializable with kotlinx.serialization.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from stripping this class, and the null defaults let decoding accept
 * input that lacks any key.
 */
@Keep
@Serializable
data class DataStorePaymentModel(
    val buyOrder: String? = null,
    val authCode: String? = null,
    val last4CardDigits: String? = null,
    val tbkToken: String? = null,
    val transactionId: String? = null,
    val payInfoUser: String? = null
)
