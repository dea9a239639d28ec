package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal

/**
 * One delivered job for the daily-summary list. Money fields are kept raw; formatting happens elsewhere.
 */
data class DailyJob(
    val orderId: String,
    val orderNumber: String?,
    val restaurant: String?,
    val dropoff: String?,
    val deliveredAt: String?,
    val distanceKm: Double?,
    val isCash: Boolean,
    val cashCollected: BigDecimal?,
    val riderFee: BigDecimal?,
    val currency: String,
)
