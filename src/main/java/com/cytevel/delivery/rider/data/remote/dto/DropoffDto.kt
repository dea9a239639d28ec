/*
 * Dropoff district and coordinates, each nullable and defaulting to null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DropoffDto(
    val district: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
