/*
 * Carries one rider sign-up submission, keeping the password and its confirmation as separate
 * fields without checking here that they match.
 */
package com.cytevel.delivery.rider.domain.model

data class RiderRegistrationForm(
    val name: String,
    val email: String?,
    val phone: String?,
    val password: String,
    val passwordConfirmation: String,
    val serviceAreaId: String,
    val vehicleType: VehicleType,
    val vehiclePlate: String?,
    val licenseNo: String?,
    val locale: String?,
)
