/*
 * Drives the login form: each field edit updates one state flow and clears stale errors, and
 * submit checks the fields locally before asking the repository to log in. A successful login
 * resets the form and sends the outcome once through a channel. A failed one places server errors
 * on the login and password fields or in a form-wide message. The isSubmitting flag lets only one
 * request run at a time.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so an outcome sent while no screen is collecting is held until one collects;
     * receiveAsFlow hands each outcome to a single collector.
     */
    private val _loggedIn = Channel<AuthOutcome>(Channel.BUFFERED)
    val loggedIn: Flow<AuthOutcome> = _loggedIn.receiveAsFlow()

    fun onLoginChange(value: String) {
        // An error stays visible only until the user edits the field again.
        _uiState.update { it.copy(login = value, loginError = null, formError = null) }
    }

    fun onPasswordChange(value: String) {
        _uiState.update { it.copy(password = value, passwordError = null, formError = null) }
    }

    /** Validates the form, then calls the server. */
    fun submit() {
        val state = _uiState.value
        // Repeated taps during a request do nothing. The flag is cleared by a failure or by the
        // state reset after success.
        if (state.isSubmitting) return

        // ---- Client-side validation ----------------------------------------
        val loginError = if (state.login.isBlank()) UiText.Res(R.string.auth_error_login_required) else null
        // The login is checked with isBlank, but the password with isEmpty, so a password of only
        // spaces passes and is sent unchanged.
        val passwordError = if (state.password.isEmpty()) UiText.Res(R.string.auth_error_password_required) else null
        if (loginError != null || passwordError != null) {
            _uiState.update { it.copy(loginError = loginError, passwordError = passwordError) }
            return
        }

        // ---- Call the server ----------------------------------------------
        _uiState.update { it.copy(isSubmitting = true, formError = null) }
        // The coroutine sends the snapshot taken above, so anything typed after submit is not
        // sent.
        viewModelScope.launch {
            // Normalize a phone number; keep an email as typed.
            val identifier = state.login.trim().let { value ->
                if (Validators.looksLikeEmail(value)) value else Validators.normalizePhone(value)
            }

            when (val result = authRepository.login(identifier, state.password)) {
                is AppResult.Success -> {
                    // On success reset the state and report the outcome.
                    _uiState.update { LoginUiState() }
                    _loggedIn.send(result.data.outcome())
                }
                is AppResult.Failure -> _uiState.update {
                    // Server errors keyed "login" and "password" go on their fields, and the same
                    // two keys are passed to formMessage for the form-wide text.
                    it.copy(
                        isSubmitting = false,
                        password = "", // Clear the password on failure.
                        loginError = result.error.fieldError("login"),
                        passwordError = result.error.fieldError("password"),
                        formError = result.error.formMessage(setOf("login", "password")),
                    )
                }
            }
        }
    }
}
