package com.cytevel.delivery.rider.core.realtime

/**
 * Signal that a new assignment has been offered to this rider.
 */
data class AssignmentOfferEvent(
    val assignmentId: String?,
    val orderId: String?,
    val riderFee: String?,
    val expiresAt: String?,
)
