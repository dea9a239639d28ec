package com.cytevel.delivery.rider.feature.earnings

import java.time.LocalDate

/**
 * Clamps to max; a date equal to max returns itself.
 */
private fun LocalDate.coerceAtMost(max: LocalDate): LocalDate = if (isAfter(max)) max else this
