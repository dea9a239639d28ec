/*
 * Parses ISO 8601 offset timestamps and renders dates and times for a given locale. Every public
 * formatter goes through one private helper that builds a pattern formatter and, for Thai,
 * switches it to the Buddhist calendar. OffsetDateTime inputs are first shifted to the target zone
 * before formatting.
 */
package com.cytevel.delivery.rider.core.utils

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.chrono.ThaiBuddhistChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/** Locale-aware date/time display for ISO 8601 timestamps. */
object DateTimeFormatting {
    /** Parses an ISO 8601 timestamp, returning null for null or malformed input. */
    fun parse(iso: String?): OffsetDateTime? =
        iso?.let {
            try {
                OffsetDateTime.parse(it)
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /**
     * The instant is moved into zone before formatting, so 10:00+00:00 shown in a +07:00 zone
     * reads 17:00. Thai output also adds a suffix after the 24-hour time.
     */
    fun formatDateTime(value: OffsetDateTime, locale: Locale, zone: ZoneId = ZoneId.systemDefault()): String =
        formatter(locale, if (locale.isThai()) "d MMM yyyy HH:mm 'น.'" else "d MMM yyyy, HH:mm")
            .format(value.atZoneSameInstant(zone))

    fun formatDate(value: OffsetDateTime, locale: Locale, zone: ZoneId = ZoneId.systemDefault()): String =
        formatter(locale, "d MMM yyyy").format(value.atZoneSameInstant(zone))

    fun formatLocalDate(value: LocalDate, locale: Locale): String =
        formatter(locale, "d MMMM yyyy").format(value)

    fun formatDayShort(value: LocalDate, locale: Locale): String =
        formatter(locale, "EEE d MMM").format(value)

    /**
     * Converted to its first day because the calendar override needs a full date to convert from.
     */
    fun formatMonth(value: YearMonth, locale: Locale): String =
        formatter(locale, "MMMM yyyy").format(value.atDay(1))

    fun formatTime(value: OffsetDateTime, locale: Locale, zone: ZoneId = ZoneId.systemDefault()): String =
        formatter(locale, if (locale.isThai()) "HH:mm 'น.'" else "HH:mm")
            .format(value.atZoneSameInstant(zone))

    // Thai locales display years in the Buddhist era.
    private fun formatter(locale: Locale, pattern: String): DateTimeFormatter {
        val base = DateTimeFormatter.ofPattern(pattern, locale)
        // Under the Buddhist calendar, the printed year is 543 higher than the ISO year.
        return if (locale.isThai()) base.withChronology(ThaiBuddhistChronology.INSTANCE) else base
    }

    private fun Locale.isThai(): Boolean = language == "th"
}
