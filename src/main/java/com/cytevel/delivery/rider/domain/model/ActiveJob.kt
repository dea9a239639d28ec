package com.cytevel.delivery.rider.domain.model

/** The active order for the current rider. */
data class ActiveJob(
    val orderId: String,
    val orderNumber: String?,
    val status: OrderStatus,
    val statusLabel: String?,
    val restaurant: JobRestaurant,
    val customerName: String?,
    val dropoffAddress: String?,
    val money: JobMoney,
    val availableActions: List<String>,
)
