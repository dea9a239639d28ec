/*
 * Describes one open delivery job with its order, status, restaurant, dropoff, optional distances,
 * money and item count.
 */
package com.cytevel.delivery.rider.domain.model

data class OpenJob(
    val orderId: String,
    val orderNumber: String?,
    val status: OrderStatus,
    val statusLabel: String?,
    val restaurant: JobRestaurant,
    val dropoff: JobDropoff,
    val distanceToRestaurantKm: Double?,
    val deliveryDistanceKm: Double?,
    val money: JobMoney,
    val itemCount: Int,
)
