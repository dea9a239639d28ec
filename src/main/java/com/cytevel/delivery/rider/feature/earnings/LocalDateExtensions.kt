/*
 * Clamps a date so it never falls after a given maximum.
 */
package com.cytevel.delivery.rider.feature.earnings

import java.time.LocalDate

internal fun LocalDate.coerceAtMost(max: LocalDate): LocalDate = if (isAfter(max)) max else this
