package com.dramevik.cl.araf.reprint.data.network.model.dto

import androidx.annotation.Keep
import f6.b_2

/**
 * Every field is a non-null String and a var, so instances stay mutable after construction.
 */
@Keep
data class OfficesDetailResponseDTO(
    @field:b_2("regionCod")
    var regionCod: String,
    @field:b_2("regionDesc")
    var regionDesc: String,
    @field:b_2("comunaCod")
    var communeCod: String,
    @field:b_2("comunaDesc")
    var communeDesc: String,
    @field:b_2("oficinaCod")
    var officeCod: String,
    @field:b_2("oficinaDesc")
    var officeDesc: String,
    @field:b_2("direccion")
    var address: String
)
