/*
 * Holds four optional strings for kotlinx.serialization; each defaults to null, so a missing field
 * still decodes.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DataStoreBaseModel(
    val token: String? = null,
    val initVector: String? = null,
    val hash: String? = null,
    val runNumber: String? = null,
)
