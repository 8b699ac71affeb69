/*
 * Gson maps the JSON key "comunaDesc" onto communeDesc; @Keep stops shrinking from renaming it.
 */
package com.dramevik.cl.araf.reprint.data.network.model.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommuneDetailResponseDTO(
    @field:SerializedName("comunaDesc")
    var communeDesc: String
)
