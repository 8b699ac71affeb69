/*
 * Serializable pair of optional strings, key and domain; either one decodes as null when absent.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DataStoreCertificateModel(
    val key: String? = null,
    val domain: String? = null,
)
