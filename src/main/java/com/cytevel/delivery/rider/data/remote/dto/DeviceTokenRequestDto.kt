/*
 * Pairs a required token with a required device name under device_name.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenRequestDto(
    val token: String,
    @SerialName("device_name") val deviceName: String,
)
