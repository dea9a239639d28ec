package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.core.common.UiText

/** Login form state; [login] is an email or a phone number. */
data class LoginUiState(
    val login: String = "",
    val password: String = "",
    val loginError: UiText? = null,
    val passwordError: UiText? = null,
    val formError: UiText? = null,
    val isSubmitting: Boolean = false,
)
