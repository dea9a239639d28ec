/*
 * Serializable option holding a required value and optional null-defaulting label.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class VehicleTypeOptionDto(
    val value: String,
    val label: String? = null,
)
