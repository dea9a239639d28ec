/*
 * Edits the rider's vehicle details through one state flow, seeded once from the repository's
 * current profile. The screen changes fields with update, which also clears the form error and the
 * saved flag. Save checks the fields locally, then calls updateVehicle and maps the result back
 * into field and form errors.
 */
package com.cytevel.delivery.rider.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.fieldError
import com.cytevel.delivery.rider.core.common.formMessage
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** ViewModel of the vehicle info screen. */
@HiltViewModel
class VehicleViewModel @Inject constructor(
    private val riderRepository: RiderRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(VehicleUiState())
    val uiState: StateFlow<VehicleUiState> = _uiState.asStateFlow()

    init {
        // If no profile is loaded yet, the state keeps the VehicleUiState defaults, and later
        // profile emissions are not read.
        riderRepository.profile.value?.let { p ->
            _uiState.value = VehicleUiState(
                type = p.vehicleType,
                plate = p.vehiclePlate.orEmpty(),
                licenseNo = p.licenseNo.orEmpty(),
            )
        }
    }

    fun update(transform: (VehicleUiState) -> VehicleUiState) =
        _uiState.update { transform(it).copy(formError = null, saved = false) }

    fun save() {
        val current = _uiState.value
        // Stops a second tap from starting a duplicate request while one is still running.
        if (current.isSaving) return
        val type = current.type
        val errors = buildMap {
            if (type == null) put("vehicle_type", UiText.Res(R.string.register_error_vehicle_required))
            if (type != null && type.requiresPlate && current.plate.isBlank()) {
                put("vehicle_plate", UiText.Res(R.string.register_error_plate_required))
            }
        }
        // Checking type == null here lets the compiler treat type as non-null for the call below.
        if (errors.isNotEmpty() || type == null) {
            _uiState.update { it.copy(fieldErrors = errors) }
            return
        }
        _uiState.update { it.copy(fieldErrors = emptyMap(), isSaving = true) }
        viewModelScope.launch {
            // Sends the values captured before launch, so edits made while saving are not
            // included.
            when (val result = riderRepository.updateVehicle(type, current.plate, current.licenseNo)) {
                is AppResult.Success -> _uiState.update { it.copy(isSaving = false, saved = true) }
                is AppResult.Failure -> _uiState.update {
                    it.copy(
                        isSaving = false,
                        fieldErrors = VEHICLE_FIELDS.mapNotNull { f -> result.error.fieldError(f)?.let { m -> f to m } }.toMap(),
                        formError = result.error.formMessage(VEHICLE_FIELDS.toSet()),
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * The same keys name local validation errors and pick which server errors are shown beside
         * their fields.
         */
        val VEHICLE_FIELDS = listOf("vehicle_type", "vehicle_plate", "license_no")
    }
}
