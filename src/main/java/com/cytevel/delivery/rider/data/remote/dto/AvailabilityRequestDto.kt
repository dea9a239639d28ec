/*
 * Serializable wrapper for one availability string, required with no default.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityRequestDto(
    val availability: String,
)
