/*
 * Earnings split into day or month periods, with range totals summed from the periods on each
 * read.
 */
package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal

data class Earnings(
    val grouping: EarningsGrouping,
    val currency: String,
    val lifetimeDeliveries: Int,
    val lifetimeEarnings: BigDecimal?,
    val periods: List<EarningsPeriod>,
) {
    val rangeDeliveries: Int get() = periods.sumOf { it.deliveries }
    /**
     * Folds from zero, so an empty period list gives zero.
     */
    val rangeEarnings: BigDecimal get() = periods.fold(BigDecimal.ZERO) { acc, p -> acc + p.earnings }
}
