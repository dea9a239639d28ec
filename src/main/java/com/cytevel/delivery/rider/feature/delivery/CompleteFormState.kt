package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.domain.model.ImageUpload

/** Complete-delivery sheet form state. */
data class CompleteFormState(
    val cashCollected: Boolean = false,
    val note: String = "",
    val proof: ImageUpload? = null,
    val preparingProof: Boolean = false,
)
