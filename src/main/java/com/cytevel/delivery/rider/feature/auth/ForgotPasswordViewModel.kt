/*
 * Drives the forgot-password screen through one StateFlow of ForgotPasswordUiState: onEmailChange
 * edits the address, and submit checks it locally before asking AuthRepository to send the reset.
 * Success sets sent, while a failure spreads the server error over the email field and the form.
 */
package com.cytevel.delivery.rider.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.fieldError
import com.cytevel.delivery.rider.core.common.formMessage
import com.cytevel.delivery.rider.core.utils.Validators
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Asks the server to mail a password-reset link to the given address. */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState())
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /**
     * Typing clears both errors, so a message from the last attempt never sits beside an edited
     * address.
     */
    fun onEmailChange(value: String) {
        _uiState.update { it.copy(email = value, emailError = null, formError = null) }
    }

    fun submit() {
        val state = _uiState.value
        // A second tap while a request runs is ignored.
        if (state.isSubmitting) return
        if (!Validators.isValidEmail(state.email)) {
            _uiState.update { it.copy(emailError = UiText.Res(R.string.auth_error_email_invalid)) }
            return
        }
        // The flag is set before launching, so a tap that arrives before the coroutine starts is
        // ignored as well.
        _uiState.update { it.copy(isSubmitting = true, formError = null) }
        viewModelScope.launch {
            // Sends the trimmed snapshot taken at the start, so edits made during the request do
            // not change what was sent.
            when (val result = authRepository.forgotPassword(state.email.trim())) {
                is AppResult.Success -> _uiState.update { it.copy(isSubmitting = false, sent = true) }
                is AppResult.Failure -> _uiState.update {
                    it.copy(
                        isSubmitting = false,
                        emailError = result.error.fieldError("email"),
                        formError = result.error.formMessage(setOf("email")),
                    )
                }
            }
        }
    }
}
