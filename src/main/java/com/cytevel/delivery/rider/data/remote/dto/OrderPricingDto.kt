package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Amounts are decimal strings. */
@Serializable
data class OrderPricingDto(
    @SerialName("grand_total") val grandTotal: String? = null,
    val currency: String? = null,
    @SerialName("distance_km") val distanceKm: Double? = null,
)
