package com.cytevel.delivery.rider.feature.earnings

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.DailyReport
import java.time.LocalDate

/**
 * Day navigation, one day at a time. The next-day arrow stops at today.
 */
data class DailyReportUiState(
    val date: LocalDate,
    val today: LocalDate,
    val report: DailyReport? = null,
    val isLoading: Boolean = true,
    val error: UiText? = null,
) {
    /**
     * False once date reaches today, and for any later date, so nextDay stops at today.
     */
    val canGoNext: Boolean get() = date.isBefore(today)
}
