/*
 * Nullable string fields for one user, made serializable with kotlinx.serialization; dateExpire is
 * kept as a plain string.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that lacks any of these keys, and copy()
 * can change single fields.
 */
@Keep
@Serializable
data class DataStoreUserModel(
    val name: String? = null,
    val lastName1: String? = null,
    val lastName2: String? = null,
    val dateExpire: String? = null,
    val nationality: String? = null,
    val motherValidate: String? = null,
    val email: String? = null,
    val nameFull: String? = null
)
