/*
 * Serializable location sample with required coordinates and timestamp; accuracy, heading and
 * speed default to null when missing from decoded input.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationPointDto(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float? = null,
    val heading: Float? = null,
    val speed: Float? = null,
    @SerialName("recorded_at") val recordedAt: String
)
