/*
 * Holds the fields of a rider registration request for kotlinx.serialization, with SerialName
 * mapping multi-word properties to snake_case JSON keys.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so callers can omit them, and they are left out of the encoded
 * JSON unless the Json instance sets encodeDefaults.
 */
@Serializable
data class RegisterRiderRequestDto(
    val name: String,
    val email: String? = null,
    val phone: String? = null,
    val password: String,
    @SerialName("password_confirmation")
    val passwordConfirmation: String,
    val locale: String? = null,
    @SerialName("service_area_id")
    val serviceAreaId: String,
    @SerialName("vehicle_type")
    val vehicleType: String,
    @SerialName("vehicle_plate")
    val vehiclePlate: String? = null,
    @SerialName("license_no")
    val licenseNo: String? = null,
)
