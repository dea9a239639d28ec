/*
 * Describes one order's map state, decoded with kotlinx.serialization; only the order id must be
 * present, so payloads missing other fields still decode.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing terminal key decodes as false, and other absent fields become null.
 */
@Serializable
data class OrderMapDto(
    @SerialName("order_id") val orderId: String,
    val status: String? = null,
    val restaurant: MapPointDto? = null,
    val dropoff: MapPointDto? = null,
    val rider: MapRiderDto? = null,
    val navigation: MapNavigationDto? = null,
    @SerialName("distance_km") val distanceKm: Double? = null,
    val terminal: Boolean = false,
)
