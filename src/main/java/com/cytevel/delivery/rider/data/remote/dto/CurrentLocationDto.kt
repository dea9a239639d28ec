/*
 * Serializable latitude and longitude with an optional recorded_at string, which is null when the
 * field is absent.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentLocationDto(
    val latitude: Double,
    val longitude: Double,
    @SerialName("recorded_at") val recordedAt: String? = null,
)
