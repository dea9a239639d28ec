/*
 * Holds one delivery job as decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only order_id is required, and decoding fails without it; every other key may be missing or null
 * and then becomes null. Cash and fee amounts arrive as strings rather than numbers, while
 * distance_km is parsed as a Double.
 */
@Serializable
data class DailyJobDto(
    @SerialName("order_id") val orderId: String,
    @SerialName("order_number") val orderNumber: String? = null,
    val restaurant: String? = null,
    val dropoff: String? = null,
    @SerialName("accepted_at") val acceptedAt: String? = null,
    @SerialName("picked_up_at") val pickedUpAt: String? = null,
    @SerialName("delivered_at") val deliveredAt: String? = null,
    @SerialName("distance_km") val distanceKm: Double? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("cash_collected") val cashCollected: String? = null,
    @SerialName("rider_fee") val riderFee: String? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
)
