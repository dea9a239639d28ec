package com.cytevel.delivery.rider.core.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Money formatting with the currency symbol taken from the given currency code.
 *
 * Behaviour:
 *   - 2 fractional digits when non-whole, 0 when whole ("฿25.50" vs "฿25")
 *   - comma thousands separator regardless of locale ("฿1,250")
 *   - currency symbol prefixed without a space for THB / USD / LAK
 *
 * Unknown currency codes fall back to the upper-cased code + space, e.g.
 * "EUR 25".
 */
object MoneyFormatter {
    fun format(amount: BigDecimal, currencyCode: String = "THB"): String {
        // Whole-ness is judged after rounding, so 25.004 prints "฿25" and 25.995 rounds to 26.00
        // and prints "฿26".
        val rounded = amount.setScale(2, RoundingMode.HALF_UP)
        val isWhole = rounded.stripTrailingZeros().scale() <= 0
        val pattern = if (isWhole) "#,##0" else "#,##0.00"
        // US symbols keep the "," grouping and "." decimal point whatever the device locale is.
        val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols(java.util.Locale.US))
        // The absolute value is formatted and the sign goes before the symbol, giving "-฿25"
        // rather than "฿-25". A value such as -0.004 rounds to zero and gets no minus sign.
        val number = decimalFormat.format(rounded.abs())
        val sign = if (rounded.signum() < 0) "-" else ""
        return "$sign${symbolOf(currencyCode)}$number"
    }

    /**
     * Format a signed decimal, prefixing "+" when the value is positive:
     * "+฿25" / "-฿25".
     */
    fun formatAdjustment(amount: BigDecimal, currencyCode: String = "THB"): String {
        val formatted = format(amount, currencyCode)
        return if (amount.signum() > 0) "+$formatted" else formatted
    }

    /** Format a plain 2-decimal number without a currency symbol. */
    fun formatNumber(amount: BigDecimal): String {
        val decimalFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(java.util.Locale.US))
        return decimalFormat.format(amount.setScale(2, RoundingMode.HALF_UP))
    }

    /** Parse a possibly-null string decimal. Returns null if the input is
     * null, blank or unparseable. */
    fun parse(raw: String?): BigDecimal? = raw?.trim()?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()

    private fun symbolOf(currencyCode: String): String = when (currencyCode.uppercase()) {
        "THB" -> "฿"
        "USD" -> "$"
        "LAK" -> "₭"
        else -> "${currencyCode.uppercase()} "
    }
}
