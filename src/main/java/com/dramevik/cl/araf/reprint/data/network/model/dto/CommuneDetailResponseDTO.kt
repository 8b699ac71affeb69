package com.dramevik.cl.araf.reprint.data.network.model.dto

import androidx.annotation.Keep
import f6.b_2

/**
 * Kept from code shrinking, so the class and its field stay as declared.
 */
@Keep
data class CommuneDetailResponseDTO(
    @field:b_2("comunaDesc")
    var communeDesc: String
)
