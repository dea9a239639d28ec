package com.cytevel.delivery.rider.feature.history

/** The history filter's period; null days means no limit. */
enum class HistoryRange(val days: Long?) {
    WEEK(7L),
    MONTH(30L),
    /**
     * Null days means no cutoff, so callers must check before date arithmetic.
     */
    ALL(null),
}
