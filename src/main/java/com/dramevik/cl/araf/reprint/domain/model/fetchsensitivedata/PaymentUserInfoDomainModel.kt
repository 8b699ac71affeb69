/*
 * A domain model holding only a user's full name.
 */
package com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata

import androidx.annotation.Keep

@Keep
data class PaymentUserInfoDomainModel(
    val fullName: String
)
