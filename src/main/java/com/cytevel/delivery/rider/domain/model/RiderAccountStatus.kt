/*
 * Maps rider account status strings from the API to constants, and from returns UNKNOWN on null or
 * unmatched text.
 */
package com.cytevel.delivery.rider.domain.model

enum class RiderAccountStatus(val apiValue: String) {
    PENDING("pending"),
    ACTIVE("active"),
    SUSPENDED("suspended"),
    UNKNOWN("");

    companion object {
        fun from(value: String?): RiderAccountStatus =
            entries.firstOrNull { it.apiValue == value } ?: UNKNOWN
    }
}
