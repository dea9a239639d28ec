/*
 * Selects day or month periods, and apiValue holds each one's API string.
 */
package com.cytevel.delivery.rider.domain.model

enum class EarningsGrouping(val apiValue: String) {
    DAY("day"),
    MONTH("month"),
}
