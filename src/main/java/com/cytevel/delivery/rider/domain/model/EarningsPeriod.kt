/*
 * One period's deliveries and earnings, with a nullable date and month beside a raw string.
 */
package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal
import java.time.LocalDate
import java.time.YearMonth

data class EarningsPeriod(
    val date: LocalDate?,
    val month: YearMonth?,
    val raw: String,
    val deliveries: Int,
    val earnings: BigDecimal,
)
