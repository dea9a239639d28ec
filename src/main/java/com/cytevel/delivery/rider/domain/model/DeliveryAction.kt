/*
 * Pairs each delivery step with its API string, and from returns null for any string that matches
 * none.
 */
package com.cytevel.delivery.rider.domain.model

enum class DeliveryAction(val apiValue: String) {
    PICK_UP("picked_up"),
    START_DELIVERY("delivering"),
    COMPLETE("delivered");

    companion object {
        fun from(value: String): DeliveryAction? = entries.firstOrNull { it.apiValue == value }
    }
}
