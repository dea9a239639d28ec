package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to their defaults: a null date, an empty summary and no jobs.
 */
@Serializable
data class DailyReportDto(
    val date: String? = null,
    val summary: DailySummaryDto = DailySummaryDto(),
    val jobs: List<DailyJobDto> = emptyList()
)
