/*
 * Models the rider dashboard payload for kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties; every property has a default, so missing keys still decode.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without the key, availability stays null, activeJobs becomes zero, and each period block is
 * default-constructed.
 */
@Serializable
data class RiderDashboardDto(
    val availability: String? = null,
    @SerialName("active_jobs") val activeJobs: Int = 0,
    val today: DashboardPeriodDto = DashboardPeriodDto(),
    @SerialName("this_month") val thisMonth: DashboardPeriodDto = DashboardPeriodDto(),
    /** Totals for the selected range. */
    @SerialName("range_totals") val rangeTotals: DashboardPeriodDto = DashboardPeriodDto(),
    val lifetime: DashboardLifetimeDto = DashboardLifetimeDto(),
)
