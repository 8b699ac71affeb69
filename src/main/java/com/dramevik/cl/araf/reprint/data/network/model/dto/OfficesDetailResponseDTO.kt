/*
 * Holds one office entry decoded by Gson, with each Kotlin property bound to a Spanish JSON key
 * such as "oficinaCod" or "direccion".
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfficesDetailResponseDTO(
    @field:SerializedName("regionCod")
    var regionCod: String,
    @field:SerializedName("regionDesc")
    var regionDesc: String,
    @field:SerializedName("comunaCod")
    var communeCod: String,
    @field:SerializedName("comunaDesc")
    var communeDesc: String,
    @field:SerializedName("oficinaCod")
    var officeCod: String,
    @field:SerializedName("oficinaDesc")
    var officeDesc: String,
    @field:SerializedName("direccion")
    var address: String
)
