package com.cytevel.delivery.rider.domain.model

import java.time.OffsetDateTime

/**
 * Everything a rider needs on the job screen — restaurant, items,
 * customer, dropoff, payout and the actions they may take next.
 */
data class JobDetail(
    val orderId: String,
    val orderNumber: String?,
    val status: OrderStatus,
    val statusLabel: String?,
    val restaurant: JobRestaurant,
    val restaurantPhone: String?,
    val recipient: JobContact,
    val dropoff: JobDropoffDetail,
    val items: List<JobItem>,
    val customerNote: String?,
    val paymentMethodLabel: String?,
    val money: JobMoney,
    val actions: List<DeliveryAction>,
    val pickedUpAt: OffsetDateTime?,
    val deliveredAt: OffsetDateTime?,
    val cancelReason: String?,
    val proofUrl: String?,
) {
    /** True once the job is delivered or cancelled. */
    val isTerminal: Boolean get() = status == OrderStatus.DELIVERED || status == OrderStatus.CANCELLED

    /** True while the food isn't ready yet and no action is offered. */
    val isWaitingForFood: Boolean
        get() = actions.isEmpty() &&
            status in setOf(OrderStatus.CONFIRMED, OrderStatus.PREPARING, OrderStatus.READY_FOR_PICKUP)

    /** True while food is with the rider and they're heading to the customer. */
    val isHeadingToCustomer: Boolean
        get() = status == OrderStatus.PICKED_UP || status == OrderStatus.DELIVERING

    /**
     * Counts units rather than lines: quantities are summed, so a line of 2 and a line of 1 give
     * 3, and an empty item list gives 0.
     */
    val itemCount: Int get() = items.sumOf { it.quantity }
}
