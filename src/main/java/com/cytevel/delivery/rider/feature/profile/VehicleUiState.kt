package com.cytevel.delivery.rider.feature.profile

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.VehicleType

/**
 * State for the Edit Vehicle screen.
 */
data class VehicleUiState(
    val type: VehicleType? = null,
    val plate: String = "",
    val licenseNo: String = "",
    val fieldErrors: Map<String, UiText> = emptyMap(),
    val formError: UiText? = null,
    val isSaving: Boolean = false,
    val saved: Boolean = false,
)
