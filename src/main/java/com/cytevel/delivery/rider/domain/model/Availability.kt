package com.cytevel.delivery.rider.domain.model

/**
 * Rider availability. Unknown values map to UNKNOWN (never crashes), which is not treated as online.
 */
enum class Availability(val apiValue: String) {
    OFFLINE("offline"),
    AVAILABLE("available"),
    BUSY("busy"),
    UNKNOWN(""),
    ;

    val isOnline: Boolean get() = this == AVAILABLE || this == BUSY

    companion object {
        /**
         * Null or unrecognised values fall back to UNKNOWN rather than throwing.
         */
        fun from(value: String?): Availability = entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
