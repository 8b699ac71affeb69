/*
 * Bundles a user's name and email, an office name, a delivery message and a bar-code string as
 * read-only values.
 */
package com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata

import androidx.annotation.Keep

@Keep
data class VoucherDomainModel(
    val userFullName: String,
    val userEmail: String,
    val nameOffice: String,
    val deliveryDateMessage: String,
    val barCode: String
)
