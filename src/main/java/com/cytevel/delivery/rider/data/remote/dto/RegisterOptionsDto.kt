/*
 * Decodes registration choices from snake_case JSON keys; missing lists decode as empty, while
 * missing password rules stay null for callers to handle.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterOptionsDto(
    @SerialName("service_areas") val serviceAreas: List<ServiceAreaOptionDto> = emptyList(),
    @SerialName("vehicle_types") val vehicleTypes: List<VehicleTypeOptionDto> = emptyList(),
    @SerialName("password_rules") val passwordRules: PasswordRulesDto? = null,
)
