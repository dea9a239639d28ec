/*
 * Drives the rider sign-up screen: on creation it fetches service areas and vehicle types into one
 * UI state flow, the screen edits that state through update and clearError, and submit validates
 * locally before sending a registration form to the repository. Server failures are split into
 * per-field messages for the keys in FIELDS plus a form-level message. A successful registration
 * clears both passwords and emits an outcome on a buffered channel for the screen to collect.
 */
package com.cytevel.delivery.rider.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.fieldError
import com.cytevel.delivery.rider.core.common.formMessage
import com.cytevel.delivery.rider.core.utils.LocaleProvider
import com.cytevel.delivery.rider.core.utils.Validators
import com.cytevel.delivery.rider.core.utils.apiLanguage
import com.cytevel.delivery.rider.domain.model.RiderRegistrationForm
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val localeProvider: LocaleProvider,
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * Exposed through receiveAsFlow, so each outcome goes to a single collector once and is not
     * replayed to a new subscriber the way a state flow would be.
     */
    private val _registered = Channel<AuthOutcome>(Channel.BUFFERED)
    val registered: Flow<AuthOutcome> = _registered.receiveAsFlow()

    init {
        loadOptions()
    }

    /**
     * Public so the screen can retry after optionsError is set; the loading flag and cleared error
     * are applied before the request starts.
     */
    fun loadOptions() {
        _uiState.update { it.copy(isLoadingOptions = true, optionsError = null) }
        viewModelScope.launch {
            // An area the user already picked is kept; with two or more areas and no pick,
            // serviceAreaId stays null.
            when (val result = authRepository.registerOptions()) {
                is AppResult.Success -> _uiState.update {
                    it.copy(
                        isLoadingOptions = false,
                        serviceAreas = result.data.serviceAreas,
                        vehicleTypes = result.data.vehicleTypes,
                        // Default-select the only area when there is exactly one.
                        serviceAreaId = it.serviceAreaId ?: result.data.serviceAreas.singleOrNull()?.id,
                    )
                }
                is AppResult.Failure -> _uiState.update {
                    it.copy(isLoadingOptions = false, optionsError = ErrorMessageMapper.toUiText(result.error))
                }
            }
        }
    }

    /**
     * Every edit clears formError but leaves fieldErrors in place; those are removed per key
     * through clearError.
     */
    fun update(transform: (RegisterUiState) -> RegisterUiState) {
        _uiState.update { transform(it).copy(formError = null) }
    }

    fun clearError(field: String) {
        _uiState.update { it.copy(fieldErrors = it.fieldErrors - field) }
    }

    fun submit() {
        val state = _uiState.value
        // Blocks a second submit while one is in flight; the state snapshot read above is what
        // gets sent, even if the user edits fields during the request.
        if (state.isSubmitting) return
        val local = validate(state)
        if (local.isNotEmpty()) {
            _uiState.update { it.copy(fieldErrors = local) }
            return
        }
        // validate has already rejected a null area or vehicle, so these elvis returns only give
        // non-null values here.
        val areaId = state.serviceAreaId ?: return
        val vehicle = state.vehicleType ?: return
        _uiState.update { it.copy(isSubmitting = true, formError = null) }
        viewModelScope.launch {
            // Blank optional fields are sent as null, and the phone is normalized only when it is
            // not blank.
            val form = RiderRegistrationForm(
                name = state.name,
                email = state.email.ifBlank { null },
                phone = state.phone.ifBlank { null }?.let { Validators.normalizePhone(it) },
                password = state.password,
                passwordConfirmation = state.passwordConfirmation,
                serviceAreaId = areaId,
                vehicleType = vehicle,
                vehiclePlate = state.vehiclePlate.ifBlank { null },
                licenseNo = state.licenseNo.ifBlank { null },
                locale = localeProvider.apiLanguage(),
            )
            when (val result = authRepository.registerRider(form)) {
                is AppResult.Success -> {
                    // Passwords are cleared only on success; on failure they stay so the user can
                    // correct and resubmit.
                    _uiState.update { it.copy(isSubmitting = false, password = "", passwordConfirmation = "") }
                    _registered.send(result.data.outcome())
                }
                is AppResult.Failure -> _uiState.update {
                    it.copy(isSubmitting = false).withServerErrors(result.error)
                }
            }
        }
    }

    /**
     * Returns an empty map when every check passes; keys match the names in FIELDS, so local and
     * server errors land on the same fields.
     */
    private fun validate(state: RegisterUiState): Map<String, UiText> = buildMap {
        if (state.name.isBlank()) put("name", UiText.Res(R.string.register_error_name_required))

        if (state.email.isBlank() && state.phone.isBlank()) {
            put("email", UiText.Res(R.string.register_error_contact_required))
        }
        if (state.email.isNotBlank() && !Validators.isValidEmail(state.email)) {
            put("email", UiText.Res(R.string.auth_error_email_invalid))
        }
        if (state.phone.isNotBlank() && !Validators.isValidPhone(state.phone)) {
            put("phone", UiText.Res(R.string.auth_error_phone_invalid))
        }

        // The password rule runs even on a blank password, and a mismatch is reported under the
        // confirmation key rather than the password key.
        if (!Validators.isValidPassword(state.password)) {
            put("password", UiText.Res(R.string.auth_error_password_rule))
        }
        if (state.password != state.passwordConfirmation) {
            put("password_confirmation", UiText.Res(R.string.auth_error_password_mismatch))
        }

        if (state.serviceAreaId == null) {
            put("service_area_id", UiText.Res(R.string.register_error_area_required))
        }
        if (state.vehicleType == null) {
            put("vehicle_type", UiText.Res(R.string.register_error_vehicle_required))
        }
        // When vehicleType is null this check is skipped, since the null case is already reported
        // above.
        if (state.vehicleType?.requiresPlate == true && state.vehiclePlate.isBlank()) {
            put("vehicle_plate", UiText.Res(R.string.register_error_plate_required))
        }
    }

    /**
     * fieldErrors is replaced rather than merged, so earlier local errors are dropped; only keys
     * listed in FIELDS are kept, and formMessage is given the same set.
     */
    private fun RegisterUiState.withServerErrors(error: AppError): RegisterUiState =
        copy(
            fieldErrors = FIELDS.mapNotNull { field -> error.fieldError(field)?.let { field to it } }.toMap(),
            formError = error.formMessage(FIELDS.toSet()),
        )

    private companion object {
        // license_no can only get an error from the server, because validate has no local rule for
        // it.
        val FIELDS = listOf(
            "name", "email", "phone", "password", "password_confirmation",
            "service_area_id", "vehicle_type", "vehicle_plate", "license_no",
        )
    }
}
