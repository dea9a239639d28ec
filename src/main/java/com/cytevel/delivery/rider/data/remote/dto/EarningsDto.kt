/*
 * Carries an earnings summary decoded from JSON, with its per-period rows held as
 * EarningsPeriodDto entries.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null, zero or an empty list.
 */
@Serializable
data class EarningsDto(
    @SerialName("group_by")
    val groupBy: String? = null,
    val currency: String? = null,
    @SerialName("total_deliveries")
    val totalDeliveries: Int = 0,
    @SerialName("total_earnings")
    val totalEarnings: String? = null,
    val periods: List<EarningsPeriodDto> = emptyList(),
)
