package com.cytevel.delivery.rider.feature.earnings

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.DailyReport
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import java.time.LocalDate

/**
 * Earnings tab state, carrying both the grouped earnings and today's report.
 */
data class EarningsUiState(
    val grouping: EarningsGrouping = EarningsGrouping.DAY,
    val earnings: Earnings? = null,
    val today: DailyReport? = null,
    /** The local date [today] is for; [LocalDate.MIN] while unknown. */
    val todayDate: LocalDate = LocalDate.MIN,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val error: UiText? = null,
)
