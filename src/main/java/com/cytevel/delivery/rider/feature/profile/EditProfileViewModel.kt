/*
 * Keeps the edit-profile form in a StateFlow that the screen changes through update and submits
 * with save. save checks a snapshot of the form, marks it as saving and calls the repository in
 * viewModelScope. The result then goes back into the same state, as either the saved flag or field
 * and form errors.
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
 * Pre-fills from the repository's current rider and sends name, email and phone to the
 * repository. Client validation: name required; at least one of email/phone; shapes via
 * [Validators]. Failures deliver the server's field errors.
 */
@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(EditProfileUiState())
    val uiState: StateFlow<EditProfileUiState> = _uiState.asStateFlow()

    /**
     * With no cached rider the state keeps its empty defaults; a null email or phone becomes an
     * empty string so the form fields stay non-null.
     */
    init {
        // Pre-fill from the cached rider.
        authRepository.currentUser.value?.let { rider ->
            _uiState.value = EditProfileUiState(
                name = rider.name,
                email = rider.email ?: "",
                phone = rider.phone ?: "",
            )
        }
    }

    /** Apply one field edit and clear the form error and saved flag. */
    fun update(transform: (EditProfileUiState) -> EditProfileUiState) =
        _uiState.update { transform(it).copy(formError = null, saved = false) }

    fun save() {
        val s = _uiState.value
        // Repeated taps while a request is in flight do nothing.
        if (s.isSaving) return

        // Each key gets at most one message, since the blank and non-blank email checks exclude
        // each other; e.g. all three fields blank yields name and email errors and nothing for
        // phone.
        val errors = buildMap {
            if (s.name.isBlank()) put("name", UiText.Res(R.string.register_error_name_required))
            if (s.email.isBlank() && s.phone.isBlank()) {
                put("email", UiText.Res(R.string.register_error_contact_required))
            }
            if (s.email.isNotBlank() && !Validators.isValidEmail(s.email)) {
                put("email", UiText.Res(R.string.auth_error_email_invalid))
            }
            if (s.phone.isNotBlank() && !Validators.isValidPhone(s.phone)) {
                put("phone", UiText.Res(R.string.auth_error_phone_invalid))
            }
        }
        if (errors.isNotEmpty()) {
            _uiState.update { it.copy(fieldErrors = errors) }
            return
        }

        // Setting isSaving before the launch makes a second save stop at the guard above.
        _uiState.update { it.copy(fieldErrors = emptyMap(), isSaving = true) }
        viewModelScope.launch {
            // Sends the snapshot taken when save began, so edits made during the request are not
            // included; a blank email or phone goes as null, and only a non-blank phone is
            // normalized.
            val result = authRepository.updateProfile(
                name = s.name,
                email = s.email.ifBlank { null },
                phone = s.phone.ifBlank { null }?.let(Validators::normalizePhone),
            )
            // A failure replaces all field errors with those the server reported for the three
            // profile fields, and the same field set is passed to formMessage for the form-level
            // error.
            _uiState.update {
                when (result) {
                    is AppResult.Success -> it.copy(isSaving = false, saved = true)
                    is AppResult.Failure -> it.copy(
                        isSaving = false,
                        fieldErrors = PROFILE_FIELDS.mapNotNull { f ->
                            result.error.fieldError(f)?.let { msg -> f to msg }
                        }.toMap(),
                        formError = result.error.formMessage(PROFILE_FIELDS.toSet()),
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * These keys are used both for client validation errors and for reading server field
         * errors, so both end up in fieldErrors under the same names.
         */
        val PROFILE_FIELDS = listOf("name", "email", "phone")
    }
}
