package com.cytevel.delivery.rider.feature.history

/** Kurun filter riwayat; days null berarti tanpa batas. */
enum class HistoryRange(val days: Long?) {
    WEEK(7L),
    MONTH(30L),
    /**
     * Null days means no cutoff, so callers must check before date arithmetic.
     */
    ALL(null),
}
