/*
 * Holds sixteen optional string values in one kotlinx-serializable data class, so they can be
 * encoded and decoded as a single record.
 */
package com.dramevik.cl.araf.reprint.security.local.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DataStoreEndPointModel (
    val registerTx: String? =null,
    val validateInfo: String? =null,
    val validateRun: String? =null,
    val authentication: String? =null,
    val createRequest: String? =null,
    val activationCode: String? =null,
    val validateQuestions: String? =null,
    val getOffices: String? =null,
    val authenticationAttempts: String? =null,
    val generateSessionKey: String? =null,
    val saveAppData: String? =null,
    val licenseRequest: String? =null,
    val lkmsServerApp: String? =null,
    val getCommuneDom: String? =null,
    val validateApp: String? =null,
    val urlWebPay: String? =null,
)
