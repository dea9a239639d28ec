package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An assignment without its order maps to no offer. */
@Serializable
data class AssignmentDto(
    val id: String,
    @SerialName("order_id") val orderId: String,
    val order: OrderDto? = null,
    @SerialName("distance_to_restaurant_km") val distanceToRestaurantKm: Double? = null,
    @SerialName("rider_fee") val riderFee: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("is_manual") val isManual: Boolean = false,
)
