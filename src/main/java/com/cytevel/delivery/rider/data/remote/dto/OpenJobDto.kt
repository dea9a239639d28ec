/*
 * Describes one open delivery job as decoded from remote JSON, with SerialName mapping the
 * snake_case keys to these properties. Only orderId lacks a default, so it alone must be present;
 * other missing keys decode to null, or to zero for itemCount.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fee and cash amounts stay as strings beside currencyCode, while distances decode as nullable
 * doubles.
 */
@Serializable
data class OpenJobDto(
    @SerialName("order_id") val orderId: String,
    @SerialName("order_number") val orderNumber: String? = null,
    val status: String? = null,
    @SerialName("status_label") val statusLabel: String? = null,
    @SerialName("ready_at") val readyAt: String? = null,
    val restaurant: OrderRestaurantDto? = null,
    val dropoff: DropoffDto? = null,
    @SerialName("distance_to_restaurant_km") val distanceToRestaurantKm: Double? = null,
    @SerialName("delivery_distance_km") val deliveryDistanceKm: Double? = null,
    @SerialName("item_count") val itemCount: Int = 0,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("cash_to_collect") val cashToCollect: String? = null,
    @SerialName("rider_fee") val riderFee: String? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
)
