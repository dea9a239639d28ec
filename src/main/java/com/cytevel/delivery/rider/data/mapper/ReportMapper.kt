package com.cytevel.delivery.rider.data.mapper

import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.data.remote.dto.DailyReportDto
import com.cytevel.delivery.rider.data.remote.dto.EarningsDto
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.domain.model.DailyJob
import com.cytevel.delivery.rider.domain.model.DailyReport
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import com.cytevel.delivery.rider.domain.model.EarningsPeriod
import com.cytevel.delivery.rider.domain.model.HistoryJob
import com.cytevel.delivery.rider.domain.model.JobItem
import com.cytevel.delivery.rider.domain.model.OrderStatus
import java.math.BigDecimal
import java.time.LocalDate
import java.time.YearMonth

/**
 * Used wherever a payload omits its currency or sends only whitespace, so every mapped amount
 * still carries a currency code. The earnings, daily-report and history mappers all share it.
 */
private const val FALLBACK_CURRENCY = "THB"

/** Trims; blank → null. */
private fun String?.clean(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** Map the earnings payload, taking [grouping] from the caller. */
fun EarningsDto.toDomain(grouping: EarningsGrouping): Earnings = Earnings(
    grouping = grouping,
    currency = currency.clean() ?: FALLBACK_CURRENCY,
    lifetimeDeliveries = totalDeliveries,
    lifetimeEarnings = MoneyFormatter.parse(totalEarnings),
    periods = periods.map { p ->
        EarningsPeriod(
            date = p.period.runCatching { LocalDate.parse(this) }.getOrNull(),
            month = p.period.runCatching { YearMonth.parse(this) }.getOrNull(),
            raw = p.period,
            deliveries = p.deliveries,
            earnings = MoneyFormatter.parse(p.earnings) ?: BigDecimal.ZERO,
        )
    },
)

/**
 * Map the daily report. The date is parsed leniently (never fatal): if the backend's
 * echoed `date` is missing or unparseable we fall back to the [requested] date.
 * The report currency is the first job currency that is set, else the fallback
 * currency; each job keeps its own currency when it has one.
 */
fun DailyReportDto.toDomain(requested: LocalDate): DailyReport {
    // This is computed before the jobs are mapped because jobs without their own code inherit it.
    // With jobs whose codes are null, " " and "EUR", the report currency is "EUR" and the first
    // two jobs also get "EUR". An empty jobs list, or one where no code is set, yields the
    // fallback currency.
    val reportCurrency = jobs.firstNotNullOfOrNull { it.currencyCode.clean() }
        ?: FALLBACK_CURRENCY
    // A job counts as a cash order only when paymentMethod equals "cash" exactly. A value such as
    // "Cash" or " cash" maps to a non-cash job. Summary and job amounts go through
    // MoneyFormatter.parse with no zero default, unlike the earnings periods above.
    return DailyReport(
        date = date?.runCatching { LocalDate.parse(this) }?.getOrNull() ?: requested,
        deliveries = summary.deliveries,
        earnings = MoneyFormatter.parse(summary.earnings),
        distanceKm = summary.distanceKm,
        cashOrders = summary.cashOrders,
        cashCollected = MoneyFormatter.parse(summary.cashCollected),
        rejected = summary.rejected,
        avgMinutes = summary.avgMinutes,
        currency = reportCurrency,
        jobs = jobs.map { j ->
            DailyJob(
                orderId = j.orderId,
                orderNumber = j.orderNumber,
                restaurant = j.restaurant.clean(),
                dropoff = j.dropoff.clean(),
                deliveredAt = j.deliveredAt.clean(),
                distanceKm = j.distanceKm,
                isCash = j.paymentMethod == "cash",
                cashCollected = MoneyFormatter.parse(j.cashCollected),
                riderFee = MoneyFormatter.parse(j.riderFee),
                currency = j.currencyCode.clean() ?: reportCurrency,
            )
        },
    )
}

/**
 * Map one rider job-history order into the slim, domain-owned [HistoryJob].
 * The drop-off address joins the distinct, non-blank address parts; the customer name
 * prefers the delivery recipient over the ordering customer.
 */
fun OrderDto.toHistoryJob(): HistoryJob = HistoryJob(
    orderId = id,
    orderNumber = orderNumber,
    status = OrderStatus.from(status),
    statusLabel = statusLabel,
    restaurantName = restaurant?.name ?: "",
    restaurantAddress = restaurant?.address.clean(),
    dropoffAddress = deliveryAddress
        ?.let { listOf(it.address, it.subdistrict, it.district) }
        ?.mapNotNull { it.clean() }
        ?.distinct()
        ?.joinToString(" ")
        .clean(),
    recipientName = deliveryAddress?.recipientName.clean() ?: customer?.name.clean(),
    items = items.map { line ->
        JobItem(
            name = line.name ?: "",
            quantity = line.quantity,
            note = line.note.clean(),
            options = line.options.mapNotNull { it.name.clean() },
        )
    },
    paymentMethodLabel = paymentMethodLabel.clean(),
    isCash = paymentMethod == "cash",
    grandTotal = MoneyFormatter.parse(pricing?.grandTotal),
    currency = pricing?.currency.clean() ?: FALLBACK_CURRENCY,
    distanceKm = pricing?.distanceKm,
    placedAt = DateTimeFormatting.parse(timestamps["placed_at"]),
    pickedUpAt = DateTimeFormatting.parse(timestamps["picked_up_at"]),
    deliveredAt = DateTimeFormatting.parse(timestamps["delivered_at"]),
    cancelledAt = DateTimeFormatting.parse(timestamps["cancelled_at"]),
    cancelReason = cancelReason.clean(),
    proofUrl = deliveryProofUrl.clean(),
)
