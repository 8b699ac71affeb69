/*
 * Holds five optional strings for kotlinx.serialization; each defaults to null, so input lacking
 * any of them still decodes.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DataStoreDeliveryModel(
    val email: String? = null,
    val codReason: String? = null,
    val codOffice: String? = null,
    val nameOffice: String? = null,
    val deliveryDateMessage: String? = null
)
