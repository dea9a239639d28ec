package com.cytevel.delivery.rider.domain.model

import java.time.Duration
import java.time.Instant

/**
 * A pending assignment offer.
 *
 * [itemsSummary] is a preview of the items; [itemCount] is the item total.
 */
data class JobOffer(
    val assignmentId: String,
    val orderId: String,
    val orderNumber: String?,
    val restaurant: JobRestaurant,
    val dropoff: JobDropoff,
    val distanceToRestaurantKm: Double?,
    val deliveryDistanceKm: Double?,
    val money: JobMoney,
    val itemCount: Int,
    val itemsSummary: List<String>,
    val customerNote: String?,
    val expiresAt: Instant?,
    val isManual: Boolean,
) {
    /** Time left on [expiresAt] relative to [now], clamped at zero. Null when no deadline is set. */
    fun remaining(now: Instant): Duration? =
        expiresAt?.let { Duration.between(now, it).let { d -> if (d.isNegative) Duration.ZERO else d } }

    /** True once [expiresAt] has passed. An offer with no deadline never expires. */
    fun isExpired(now: Instant): Boolean = expiresAt?.let { !now.isBefore(it) } ?: false
}
