/*
 * Holds registration choices: service areas, vehicle types and the minimum password length.
 */
package com.cytevel.delivery.rider.domain.model

data class RegisterOptions(
    val serviceAreas: List<ServiceAreaRef>,
    val vehicleTypes: List<VehicleTypeOption>,
    val passwordMinLength: Int,
)
