package com.cytevel.delivery.rider.domain.model

import java.time.Instant

/**
 * A GPS fix the app observed. [toString] leaves out the coordinates.
 */
data class LocationPoint(
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Float?,
    val bearing: Float?,
    val speedMetersPerSecond: Float?,
    val recordedAt: Instant,
) {
    /**
     * Printing a point, as in logs, shows only accuracy and time; coordinates, bearing and speed
     * stay hidden.
     */
    override fun toString(): String =
        "LocationPoint(accuracy=$accuracyMeters, recordedAt=$recordedAt)"
}
