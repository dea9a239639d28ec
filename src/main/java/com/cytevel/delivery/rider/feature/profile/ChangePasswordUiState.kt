package com.cytevel.delivery.rider.feature.profile

import com.cytevel.delivery.rider.core.common.UiText

/** Change-password screen state. The current-password field errors under the
 *  API's `current_password` key. */
data class ChangePasswordUiState(
    val current: String = "",
    val new: String = "",
    val confirmation: String = "",
    val fieldErrors: Map<String, UiText> = emptyMap(),
    val formError: UiText? = null,
    val isSaving: Boolean = false,
    val done: Boolean = false,
)
