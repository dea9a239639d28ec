/*
 * Declares rider report reads: paged job history within optional dates, earnings split by an
 * EarningsGrouping, and a daily report. Cached reads and clear sit alongside them.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.DailyReport
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import com.cytevel.delivery.rider.domain.model.HistoryJob
import com.cytevel.delivery.rider.domain.model.HistoryPage
import java.time.LocalDate

interface ReportRepository {
    suspend fun history(page: Int, from: LocalDate?, to: LocalDate?): AppResult<HistoryPage>

    /**
     * cachedHistory and historyJob return plain values, not AppResult, so they report no failure.
     */
    suspend fun cachedHistory(): List<HistoryJob>

    suspend fun historyJob(orderId: String): HistoryJob?

    suspend fun earnings(
        grouping: EarningsGrouping,
        from: LocalDate?,
        to: LocalDate?,
    ): AppResult<Earnings>

    suspend fun dailyReport(date: LocalDate): AppResult<DailyReport>

    fun clear()
}
