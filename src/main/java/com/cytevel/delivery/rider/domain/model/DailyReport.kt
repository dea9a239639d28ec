package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal
import java.time.LocalDate

/**
 * A daily work report for the rider: the day's delivery and cash counts, earnings, distance,
 * average time and the jobs behind them. Nullable figures may be missing.
 */
data class DailyReport(
    val date: LocalDate,
    val deliveries: Int,
    val earnings: BigDecimal?,
    val distanceKm: Double?,
    val cashOrders: Int,
    val cashCollected: BigDecimal?,
    val rejected: Int,
    val avgMinutes: Double?,
    val currency: String,
    val jobs: List<DailyJob>,
)
