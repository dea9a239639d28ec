package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.core.common.UiText

/** Forgot-password form state; [sent] switches the screen to its confirmation. */
data class ForgotPasswordUiState(
    val email: String = "",
    val emailError: UiText? = null,
    val formError: UiText? = null,
    val isSubmitting: Boolean = false,
    val sent: Boolean = false,
)
