package com.cytevel.delivery.rider.core.location

import com.cytevel.delivery.rider.domain.model.OrderStatus
import java.time.Duration

/**
 * Numeric tuning for location reporting.
 */
object TrackingPolicy {
    /** Reporting period while delivering. */
    const val REPORT_INTERVAL_SECONDS = 30

    /** Fixes less accurate than this (metres) are not uploaded. */
    const val MAX_ACCURACY_METERS = 100f

    /** Keeps the latest N points waiting for upload. */
    const val MAX_PENDING_POINTS = 10

    /** A point whose [LocationPoint.recordedAt] is before (now - age) is dropped. */
    val MAX_POINT_AGE: Duration = Duration.ofMinutes(2)

    /**
     * Reporting is active while at least one order is in one of these statuses.
     */
    val REPORT_STATUSES: Set<OrderStatus> = setOf(OrderStatus.DELIVERING)
}
