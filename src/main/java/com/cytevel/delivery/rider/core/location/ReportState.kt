package com.cytevel.delivery.rider.core.location

import java.time.Instant

/** Summary of location reporting. */
data class ReportState(
    val sharing: Boolean = false,
    val orderNumber: String? = null,
    val lastSentAt: Instant? = null,
    val pendingPoints: Int = 0,
)
