/*
 * Serializable route whose only argument, date, is optional and defaults to null.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data class DailyReportRoute(val date: String? = null)
