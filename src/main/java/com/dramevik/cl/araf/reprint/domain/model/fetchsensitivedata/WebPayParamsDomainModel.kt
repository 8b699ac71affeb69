/*
 * Holds four read-only strings: a hash plus reason, office and nationality codes.
 */
package com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata

import androidx.annotation.Keep

@Keep
data class WebPayParamsDomainModel(
    val hash: String,
    val codReason: String,
    val codOffice: String,
    val userNationality: String
)
