/*
 * Maps each vehicle type to its API string and to whether a plate is needed.
 */
package com.cytevel.delivery.rider.domain.model

enum class VehicleType(val apiValue: String, val requiresPlate: Boolean) {
    MOTORCYCLE("motorcycle", requiresPlate = true),
    BICYCLE("bicycle", requiresPlate = false),
    CAR("car", requiresPlate = true),
    WALK("walk", requiresPlate = false);

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown strings give null.
         */
        fun from(value: String?): VehicleType? = entries.firstOrNull { it.apiValue == value }
    }
}
