/*
 * Validates and submits a password change, keeping all form input and results in one StateFlow.
 * The screen edits fields through update and then calls submit, which checks the fields locally,
 * sets isSaving and launches the repository call. A successful call replaces the whole state,
 * which also clears the typed passwords.
 */
package com.cytevel.delivery.rider.feature.profile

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

/**
 * Change-password screen. On success the state is reset with `done` set;
 * on failure the password fields get their errors and the rest goes to the form error.
 */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChangePasswordUiState())
    val uiState: StateFlow<ChangePasswordUiState> = _uiState.asStateFlow()

    fun update(transform: (ChangePasswordUiState) -> ChangePasswordUiState) {
        // Any edit clears the form error, but field errors stay until the next submit replaces
        // them.
        _uiState.update { transform(it).copy(formError = null) }
    }

    fun submit() {
        // This snapshot supplies the request values, so edits made after submit are not sent.
        val s = _uiState.value
        // Stops a second request while one is still running.
        if (s.isSaving) return

        // Keys match the API field names, so local and server errors share slots. For example, an
        // empty current password plus a mismatch gives two entries.
        val errors = buildMap<String, UiText> {
            if (s.current.isEmpty()) put("current_password", UiText.Res(R.string.auth_error_password_required))
            if (!Validators.isValidPassword(s.new)) put("password", UiText.Res(R.string.auth_error_password_rule))
            if (s.new != s.confirmation) put("password_confirmation", UiText.Res(R.string.auth_error_password_mismatch))
        }
        if (errors.isNotEmpty()) {
            _uiState.update { it.copy(fieldErrors = errors) }
            return
        }

        _uiState.update { it.copy(isSaving = true, fieldErrors = emptyMap()) }
        viewModelScope.launch {
            when (val result = authRepository.changePassword(s.current, s.new, s.confirmation)) {
                is AppResult.Success -> _uiState.value = ChangePasswordUiState(done = true)
                is AppResult.Failure -> _uiState.update { state ->
                    val error = result.error
                    // Only current_password and password come back as field errors. Other messages
                    // are left to formMessage.
                    state.copy(
                        isSaving = false,
                        fieldErrors = listOf("current_password", "password")
                            .mapNotNull { field -> error.fieldError(field)?.let { field to it } }
                            .toMap(),
                        formError = error.formMessage(setOf("current_password", "password")),
                    )
                }
            }
        }
    }
}
