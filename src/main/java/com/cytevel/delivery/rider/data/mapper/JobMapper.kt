/*
 * Converts the API's network objects into the domain models used by the rider's job screens:
 * offers, open jobs, active jobs, full job detail, route map and dashboard totals. A few private
 * helpers are shared by every mapper: coordinates become a point only when both halves are
 * present, restaurants always map to a non-null value, and blank text collapses to null. Money
 * strings go through MoneyFormatter.parse, and the currency falls back to DEFAULT_CURRENCY
 * whenever the response leaves it out. Each mapper is a pure extension function, with no shared
 * state and no required call order.
 */
package com.cytevel.delivery.rider.data.mapper

import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.data.remote.dto.AssignmentDto
import com.cytevel.delivery.rider.data.remote.dto.MapPointDto
import com.cytevel.delivery.rider.data.remote.dto.OpenJobDto
import com.cytevel.delivery.rider.data.remote.dto.OpenJobsEnvelope
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.data.remote.dto.OrderMapDto
import com.cytevel.delivery.rider.data.remote.dto.OrderRestaurantDto
import com.cytevel.delivery.rider.data.remote.dto.RiderDashboardDto
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.GeoPoint
import com.cytevel.delivery.rider.domain.model.JobContact
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.JobDropoff
import com.cytevel.delivery.rider.domain.model.JobDropoffDetail
import com.cytevel.delivery.rider.domain.model.JobItem
import com.cytevel.delivery.rider.domain.model.JobMoney
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.JobRestaurant
import com.cytevel.delivery.rider.domain.model.JobRoute
import com.cytevel.delivery.rider.domain.model.OpenJob
import com.cytevel.delivery.rider.domain.model.OpenJobs
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.domain.model.RiderDashboard
import java.math.BigDecimal

/** Default currency reported when the API omits it. */
private const val DEFAULT_CURRENCY = "THB"

/**
 * A single missing coordinate drops the whole point, so a half-filled location never reaches the
 * domain.
 */
private fun point(lat: Double?, lng: Double?): GeoPoint? =
    if (lat != null && lng != null) GeoPoint(lat, lng) else null

/**
 * The receiver may be null; the result is still a JobRestaurant with an empty name, a null address
 * and a null location.
 */
private fun OrderRestaurantDto?.toDomain(): JobRestaurant {
    return JobRestaurant(
        name = this?.name.orEmpty(),
        address = this?.address?.takeIf { it.isNotBlank() },
        location = point(this?.latitude, this?.longitude),
    )
}

/** Cash the courier must collect for an unpaid cash order, or null. */
private fun OrderDto.cashToCollect(): BigDecimal? =
    if (paymentMethod == "cash" && paymentStatus != "paid") {
        // For example, method "cash" with paymentStatus null or "pending" takes this branch,
        // because only an exact "paid" skips collection.
        MoneyFormatter.parse(pricing?.grandTotal)
    } else {
        // Card orders, and cash orders already marked "paid", leave nothing to collect.
        null
    }

/** Maps the assignment to the domain offer, or null when it carries no order. */
fun AssignmentDto.toOffer(): JobOffer? {
    // With no order there is no restaurant, drop-off or pricing to show, so no offer is built.
    val o = order ?: return null
    // itemCount adds up quantities: lines of 2 and 1 give 3. Each summary line is "quantity×
    // name", and a missing name leaves just "2× ". expiresAt stays null when the timestamp does
    // not parse.
    return JobOffer(
        assignmentId = id,
        orderId = orderId,
        orderNumber = o.orderNumber,
        restaurant = o.restaurant.toDomain(),
        dropoff =
            JobDropoff(
                district = o.deliveryAddress?.district,
                location = point(o.deliveryAddress?.latitude, o.deliveryAddress?.longitude),
            ),
        distanceToRestaurantKm = distanceToRestaurantKm,
        deliveryDistanceKm = o.pricing?.distanceKm,
        money =
            JobMoney(
                riderFee = MoneyFormatter.parse(riderFee),
                cashToCollect = o.cashToCollect(),
                currency = o.pricing?.currency ?: DEFAULT_CURRENCY,
            ),
        itemCount = o.items.sumOf { it.quantity },
        itemsSummary = o.items.map { "${it.quantity}× ${it.name.orEmpty()}" },
        customerNote = o.customerNote?.takeIf { it.isNotBlank() },
        expiresAt = DateTimeFormatting.parse(expiresAt)?.toInstant(),
        isManual = isManual,
    )
}

/**
 * Unlike orders, open jobs carry cash to collect as a ready server field, so it is parsed directly
 * instead of being derived from the payment method.
 */
fun OpenJobDto.toDomain(): OpenJob = OpenJob(
    orderId = orderId,
    orderNumber = orderNumber,
    status = OrderStatus.from(status),
    statusLabel = statusLabel,
    restaurant = restaurant.toDomain(),
    dropoff =
        JobDropoff(
            district = dropoff?.district,
            location = point(dropoff?.latitude, dropoff?.longitude),
        ),
    distanceToRestaurantKm = distanceToRestaurantKm,
    deliveryDistanceKm = deliveryDistanceKm,
    money =
        JobMoney(
            riderFee = MoneyFormatter.parse(riderFee),
            cashToCollect = MoneyFormatter.parse(cashToCollect),
            currency = currencyCode ?: DEFAULT_CURRENCY,
        ),
    itemCount = itemCount,
)

/**
 * When meta is absent, self-claim defaults to enabled but taking jobs defaults to not allowed.
 */
fun OpenJobsEnvelope.toDomain(): OpenJobs = OpenJobs(
    jobs = data.map { it.toDomain() },
    selfClaimEnabled = meta?.selfClaimEnabled ?: true,
    canTakeJobs = meta?.canTakeJobs ?: false,
)

/**
 * The drop-off joins the address and district with a space and skips blank parts. Address "12 Main
 * Rd" with a blank district gives "12 Main Rd". If both are null or blank, the joined string is
 * empty and becomes null. No rider fee is set here.
 */
fun OrderDto.toActiveJob(): ActiveJob = ActiveJob(
    orderId = id,
    orderNumber = orderNumber,
    status = OrderStatus.from(status),
    statusLabel = statusLabel,
    restaurant = restaurant.toDomain(),
    customerName = customer?.name?.takeIf { it.isNotBlank() },
    dropoffAddress =
        deliveryAddress
            ?.let { listOfNotNull(it.address, it.district) }
            ?.filter { it.isNotBlank() }
            ?.joinToString(" ")
            ?.takeIf { it.isNotBlank() },
    money = JobMoney(null, cashToCollect(), pricing?.currency ?: DEFAULT_CURRENCY),
    availableActions = availableActions,
)

/** Trims a nullable string and drops blanks. */
private fun String?.cleanOrNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** Maps the full order for the job detail. */
fun OrderDto.toJobDetail(): JobDetail {
    // Local copy, so that each nullable access below reads one value.
    val address = deliveryAddress
    // The address parts are cleaned, and distinct removes duplicates before joining, so a
    // subdistrict equal to the district shows once. An all-blank address joins to "", which
    // cleanOrNull turns into null. Actions that DeliveryAction.from rejects are dropped, and the
    // timestamps are looked up by their snake_case keys.
    return JobDetail(
        orderId = id,
        orderNumber = orderNumber,
        status = OrderStatus.from(status),
        statusLabel = statusLabel,
        restaurant = restaurant.toDomain(),
        restaurantPhone = restaurant?.phone.cleanOrNull(),
        // Snapshot recipient first; the live customer is only a fallback.
        recipient =
            JobContact(
                name = address?.recipientName.cleanOrNull() ?: customer?.name.cleanOrNull(),
                phone = address?.phone.cleanOrNull() ?: customer?.phone.cleanOrNull(),
            ),
        dropoff =
            JobDropoffDetail(
                address =
                    address?.let { listOf(it.address, it.subdistrict, it.district) }
                        ?.mapNotNull { it.cleanOrNull() }
                        ?.distinct()
                        ?.joinToString(" ")
                        .cleanOrNull(),
                note = address?.note.cleanOrNull(),
                location = point(address?.latitude, address?.longitude),
            ),
        items =
            items.map { item ->
                JobItem(
                    name = item.name.orEmpty(),
                    quantity = item.quantity,
                    note = item.note.cleanOrNull(),
                    options = item.options.mapNotNull { it.name.cleanOrNull() },
                )
            },
        customerNote = customerNote.cleanOrNull(),
        paymentMethodLabel = paymentMethodLabel.cleanOrNull(),
        money = JobMoney(null, cashToCollect(), pricing?.currency ?: DEFAULT_CURRENCY),
        actions = availableActions.mapNotNull { DeliveryAction.from(it) },
        pickedUpAt = DateTimeFormatting.parse(timestamps["picked_up_at"]),
        deliveredAt = DateTimeFormatting.parse(timestamps["delivered_at"]),
        cancelReason = cancelReason.cleanOrNull(),
        proofUrl = deliveryProofUrl.cleanOrNull(),
    )
}

/**
 * Null-safe on the receiver, so a missing map point or rider location gives a null GeoPoint.
 */
private fun MapPointDto?.toPoint(): GeoPoint? = point(this?.latitude, this?.longitude)

/**
 * Navigation links are trimmed and blank ones become null, while distanceKm passes through
 * unchanged.
 */
fun OrderMapDto.toDomain(): JobRoute = JobRoute(
    restaurant = restaurant.toPoint(),
    dropoff = dropoff.toPoint(),
    riderLocation = rider?.location.toPoint(),
    navigateToRestaurant = navigation?.toRestaurant.cleanOrNull(),
    navigateToDropoff = navigation?.toDropoff.cleanOrNull(),
    distanceKm = distanceKm,
)

/**
 * A missing rejected count is reported as 0. The other counts and the rating pass through as
 * received, and earnings are parsed as money.
 */
fun RiderDashboardDto.toDomain(): RiderDashboard = RiderDashboard(
    activeJobs = activeJobs,
    todayDeliveries = today.deliveries,
    todayEarnings = MoneyFormatter.parse(today.earnings),
    monthDeliveries = thisMonth.deliveries,
    monthEarnings = MoneyFormatter.parse(thisMonth.earnings),
    rejected = rangeTotals.rejected ?: 0,
    lifetimeDeliveries = lifetime.deliveries,
    rating = lifetime.rating,
    ratingCount = lifetime.ratingCount,
)
