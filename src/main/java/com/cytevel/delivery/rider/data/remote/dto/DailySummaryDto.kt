package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Daily delivered summary. */
@Serializable
data class DailySummaryDto(
    val deliveries: Int = 0,
    // Amounts are strings.
    val earnings: String? = null,
    @SerialName("distance_km") val distanceKm: Double? = null,
    @SerialName("cash_orders") val cashOrders: Int = 0,
    @SerialName("cash_collected") val cashCollected: String? = null,
    val rejected: Int = 0,
    @SerialName("avg_minutes_pickup_to_delivered") val avgMinutes: Double? = null,
)
