/*
 * Models rider profile metadata; snake_case JSON keys map to these properties, and missing keys
 * decode as null or an empty list.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RiderProfileMetaDto(
    @SerialName("location_interval_seconds") val locationIntervalSeconds: Int? = null,
    @SerialName("realtime_channels") val realtimeChannels: List<String> = emptyList(),
)
