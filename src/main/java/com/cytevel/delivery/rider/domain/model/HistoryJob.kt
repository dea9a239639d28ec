/*
 * Models one past job in a rider's history, with its status, places, items, payment and
 * timestamps; the computed finishedAt gives the time the job ended.
 */
package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * finishedAt takes the first non-null of its three times, so a cancelled job with no deliveredAt
 * reports cancelledAt, and it is null only when all three are null.
 */
data class HistoryJob(
    val orderId: String,
    val orderNumber: String?,
    val status: OrderStatus,
    val statusLabel: String?,
    val restaurantName: String,
    val restaurantAddress: String?,
    val dropoffAddress: String?,
    val recipientName: String?,
    val items: List<JobItem>,
    val paymentMethodLabel: String?,
    val isCash: Boolean,
    val grandTotal: BigDecimal?,
    val currency: String,
    val distanceKm: Double?,
    val placedAt: OffsetDateTime?,
    val pickedUpAt: OffsetDateTime?,
    val deliveredAt: OffsetDateTime?,
    val cancelledAt: OffsetDateTime?,
    val cancelReason: String?,
    val proofUrl: String?,
) {
    /** Delivery time, else cancellation time, else the time the order was placed. */
    val finishedAt: OffsetDateTime? get() = deliveredAt ?: cancelledAt ?: placedAt
}
