/*
 * Summarises a rider's activity as job, delivery and rejection counts, a rating, and today's and
 * this month's earnings as optional BigDecimal amounts.
 */
package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal

data class RiderDashboard(
    val activeJobs: Int,
    val todayDeliveries: Int,
    val todayEarnings: BigDecimal?,
    val monthDeliveries: Int,
    val monthEarnings: BigDecimal?,
    val rejected: Int,
    val lifetimeDeliveries: Int,
    val rating: Double,
    val ratingCount: Int,
)
