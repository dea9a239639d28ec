package com.cytevel.delivery.rider.feature.profile

import com.cytevel.delivery.rider.core.common.UiText

/** Edit-profile screen state. */
data class EditProfileUiState(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val fieldErrors: Map<String, UiText> = emptyMap(),
    val formError: UiText? = null,
    val isSaving: Boolean = false,
    val saved: Boolean = false,
)
