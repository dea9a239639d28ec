/*
 * Vehicle type, vehicle plate and license number, all required strings, serialized under the keys
 * vehicle_type, vehicle_plate and license_no.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRiderProfileRequestDto(
    @SerialName("vehicle_type") val vehicleType: String,
    @SerialName("vehicle_plate") val vehiclePlate: String,
    @SerialName("license_no") val licenseNo: String,
)
