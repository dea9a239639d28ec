/*
 * Maps the order status strings the API sends to enum constants, with UNKNOWN as the fallback.
 */
package com.cytevel.delivery.rider.domain.model

enum class OrderStatus(val apiValue: String) {
    PENDING("pending"),
    CONFIRMED("confirmed"),
    PREPARING("preparing"),
    READY_FOR_PICKUP("ready_for_pickup"),
    RIDER_ASSIGNED("rider_assigned"),
    PICKED_UP("picked_up"),
    DELIVERING("delivering"),
    DELIVERED("delivered"),
    CANCELLED("cancelled"),
    UNKNOWN("");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or any text like "Pending" yields
         * UNKNOWN.
         */
        fun from(value: String?): OrderStatus =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
