/*
 * Holds one immutable snapshot of the rider sign-up screen: the loaded area and vehicle options,
 * the typed form values, errors and loading flags.
 */
package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.ServiceAreaRef
import com.cytevel.delivery.rider.domain.model.VehicleType
import com.cytevel.delivery.rider.domain.model.VehicleTypeOption

/**
 * A fresh state shows options loading, has no area chosen and preselects MOTORCYCLE.
 */
data class RegisterUiState(
    val isLoadingOptions: Boolean = true,
    val optionsError: UiText? = null,
    val serviceAreas: List<ServiceAreaRef> = emptyList(),
    val vehicleTypes: List<VehicleTypeOption> = emptyList(),

    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val password: String = "",
    val passwordConfirmation: String = "",
    val serviceAreaId: String? = null,
    val vehicleType: VehicleType? = VehicleType.MOTORCYCLE,
    val vehiclePlate: String = "",
    val licenseNo: String = "",

    val fieldErrors: Map<String, UiText> = emptyMap(),
    val formError: UiText? = null,
    val isSubmitting: Boolean = false,
) {
    /**
     * Searched again on every read; null while serviceAreaId is null or matches no loaded area,
     * for example before options arrive.
     */
    val selectedArea: ServiceAreaRef? get() = serviceAreas.firstOrNull { it.id == serviceAreaId }
}
