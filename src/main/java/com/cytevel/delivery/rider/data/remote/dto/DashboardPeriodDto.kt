/*
 * Holds dashboard counts and earnings for one period, decoded via kotlinx.serialization.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * An absent rejected count stays null, while deliveries defaults to zero.
 */
@Serializable
data class DashboardPeriodDto(
    val deliveries: Int = 0,
    val earnings: String? = null,
    val rejected: Int? = null,
)
