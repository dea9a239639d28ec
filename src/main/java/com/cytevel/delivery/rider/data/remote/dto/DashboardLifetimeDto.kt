/*
 * Holds lifetime dashboard totals as decoded by kotlinx.serialization.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing JSON fields decode to zero or null; rating_count fills ratingCount.
 */
@Serializable
data class DashboardLifetimeDto(
    val deliveries: Int = 0,
    val earnings: String? = null,
    val rating: Double = 0.0,
    @SerialName("rating_count") val ratingCount: Int = 0,
)
