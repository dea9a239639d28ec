// Stands in for the backend's /rider endpoints (profile, availability, offers, open jobs, orders and their
// transitions, location, history, earnings, daily report), read off the app's RiderApi, DTOs and mappers.
package stubs.backend

import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val FINISHED = listOf("delivered", "cancelled")
private val TIMESTAMPS = listOf("placed_at", "ready_at", "accepted_at", "picked_up_at", "delivered_at", "cancelled_at")
private val PAYMENT_LABELS = mapOf("cash" to "Cash on delivery", "card" to "Card (paid)", "promptpay" to "PromptPay (paid)")

internal fun localDate(t: OffsetDateTime): LocalDate = t.atZoneSameInstant(ZONE).toLocalDate()

private fun inRange(t: OffsetDateTime, from: LocalDate?, to: LocalDate?) =
    localDate(t).let { (from == null || it >= from) && (to == null || it <= to) }

private fun flag(s: String?) = when (s?.trim()) {
    "1", "true" -> true
    "0", "false" -> false
    else -> null
}

/** A `yyyy-MM-dd` (or, for earnings, `yyyy-MM`) query value; 422 on [name] when it is neither. */
private fun day(c: Call, name: String, endOfMonth: Boolean = false): LocalDate? = c.query(name)?.let { v ->
    runCatching { LocalDate.parse(v) }.getOrNull()
        ?: runCatching { YearMonth.parse(v).let { if (endOfMonth) it.atEndOfMonth() else it.atDay(1) } }.getOrNull()
        ?: throw Fail(422, "validation_failed", "The $name is not a valid date.", mapOf(name to listOf("The $name is not a valid date.")))
}

internal fun StubBackend.active(r: Rider) = orders.values.filter { it.riderId == r.id && it.status !in FINISHED }

internal fun StubBackend.canAccept(r: Rider) =
    r.status == "active" && r.availability != "offline" && active(r).size < r.maxConcurrentOrders

/** The server sets availability: an online rider is `busy` while holding an active job, `available` otherwise. */
internal fun StubBackend.settle(r: Rider) {
    if (r.availability != "offline") r.availability = if (active(r).isEmpty()) "available" else "busy"
}

private fun StubBackend.delivered(r: Rider, from: LocalDate?, to: LocalDate?) =
    orders.values.filter { it.riderId == r.id && it.status == "delivered" && inRange(it.at.getValue("delivered_at"), from, to) }

private fun StubBackend.rejected(r: Rider, from: LocalDate, to: LocalDate) =
    assignments.values.count { it.riderId == r.id && it.status == "rejected" && it.respondedAt?.let { t -> inRange(t, from, to) } == true }

private fun distanceTo(r: Rider, rest: Restaurant): Double? =
    r.latitude?.let { lat -> r.longitude?.let { km(lat, it, rest.latitude, rest.longitude) } }

private fun restaurantJson(r: Restaurant) =
    obj("name" to r.name, "address" to r.address, "phone" to r.phone, "latitude" to r.latitude, "longitude" to r.longitude)

internal fun StubBackend.riderJson(r: Rider): JsonObject {
    val u = users.getValue(r.userId)
    val area = areas[r.serviceAreaId]
    val done = delivered(r, null, null)
    return obj(
        "id" to r.id, "user_id" to u.id, "code" to r.code,
        "user" to obj("id" to u.id, "name" to u.name, "phone" to u.phone, "email" to u.email, "avatar_url" to u.avatarUrl),
        "service_area_id" to r.serviceAreaId, "service_area" to area?.let { obj("id" to it.id, "name" to it.name, "code" to it.code) },
        "vehicle_type" to r.vehicleType, "vehicle_plate" to r.vehiclePlate, "license_no" to r.licenseNo,
        "id_card_verified_at" to r.idCardVerifiedAt, "status" to r.status, "availability" to r.availability,
        "can_accept_jobs" to canAccept(r),
        "current_location" to r.latitude?.let { obj("latitude" to it, "longitude" to r.longitude, "recorded_at" to r.locatedAt) },
        "rating" to r.rating, "rating_count" to r.ratingCount, "total_deliveries" to done.size,
        "total_earnings" to sumMoney(done.map { it.fee }), "max_concurrent_orders" to r.maxConcurrentOrders,
    )
}

internal fun StubBackend.orderJson(o: Order): JsonObject {
    val actions = when (o.status) {
        "rider_assigned" -> listOf("picked_up")
        "picked_up" -> listOf("delivering")
        "delivering" -> listOf("delivered")
        else -> emptyList()
    }
    return obj(
        "id" to o.id, "order_number" to o.number, "status" to o.status, "status_label" to label(o.status),
        "payment_status" to o.paymentStatus, "payment_method" to o.paymentMethod,
        "payment_method_label" to (PAYMENT_LABELS[o.paymentMethod] ?: label(o.paymentMethod)),
        "restaurant" to restaurantJson(restaurants.getValue(o.restaurantId)),
        "customer" to obj("name" to o.customer, "phone" to o.phone),
        "delivery_address" to obj(
            "address" to o.address, "subdistrict" to o.subdistrict, "district" to o.district, "note" to o.note,
            "recipient_name" to o.customer, "phone" to o.phone, "latitude" to o.latitude, "longitude" to o.longitude,
        ),
        "items" to o.items.map {
            obj("name" to it.name, "quantity" to it.quantity, "note" to it.note, "options" to it.options.map { p -> obj("group" to p.group, "name" to p.name) })
        },
        "pricing" to obj("grand_total" to o.total, "currency" to "THB", "distance_km" to o.km),
        "customer_note" to o.customerNote, "available_actions" to actions, "timestamps" to TIMESTAMPS.associateWith { o.at[it] },
        "delivery_proof_url" to o.proofUrl, "delivery_note" to o.deliveryNote, "cancel_reason" to o.cancelReason,
        "rider_fee" to o.fee, "cash_collected" to o.cashCollected,
    )
}

internal fun StubBackend.assignmentJson(a: Assignment): JsonObject {
    val o = orders.getValue(a.orderId)
    return obj(
        "id" to a.id, "order_id" to o.id, "rider_id" to a.riderId, "status" to a.status, "order" to orderJson(o),
        "distance_to_restaurant_km" to riders[a.riderId]?.let { distanceTo(it, restaurants.getValue(o.restaurantId)) },
        "rider_fee" to o.fee, "expires_at" to a.expiresAt, "is_manual" to a.isManual, "responded_at" to a.respondedAt, "reason" to a.reason,
    )
}

private fun StubBackend.openJobJson(o: Order, r: Rider): JsonObject {
    val rest = restaurants.getValue(o.restaurantId)
    return obj(
        "order_id" to o.id, "order_number" to o.number, "status" to o.status, "status_label" to label(o.status),
        "ready_at" to o.at["ready_at"], "restaurant" to restaurantJson(rest),
        "dropoff" to obj("district" to o.district, "latitude" to o.latitude, "longitude" to o.longitude),
        "distance_to_restaurant_km" to distanceTo(r, rest), "delivery_distance_km" to o.km,
        "item_count" to o.items.sumOf { it.quantity }, "payment_method" to o.paymentMethod,
        "cash_to_collect" to o.total.takeIf { o.paymentMethod == "cash" && o.paymentStatus != "paid" },
        "rider_fee" to o.fee, "currency_code" to "THB",
    )
}

private fun StubBackend.ownAssignment(c: Call, r: Rider): Assignment {
    val a = assignments[c.id] ?: throw Fail(404, "not_found", "No such assignment.")
    if (a.riderId != r.id) throw Fail(403, "assignment_not_yours", "This offer was made to another rider.")
    return a
}

private fun StubBackend.offeredTo(o: Order, r: Rider) =
    assignments.values.any { it.orderId == o.id && it.riderId == r.id && it.status == "offered" }

/** The order if [r] holds it (or, when [orOffered], has an open offer for it); 404 / 403 `not_assigned_rider` otherwise. */
private fun StubBackend.ownOrder(c: Call, r: Rider, orOffered: Boolean = false): Order {
    val o = orders[c.id] ?: throw Fail(404, "not_found", "No such order.")
    if (o.riderId != r.id && !(orOffered && offeredTo(o, r))) throw Fail(403, "not_assigned_rider", "This order is not assigned to you.")
    return o
}

/** Checks whether [r] may take one more job; 403 / 409 with the code the app maps. */
private fun StubBackend.checkCanTake(r: Rider) {
    if (r.status != "active") throw Fail(403, "rider_not_active", "Your rider account is not active.")
    if (r.availability == "offline") throw Fail(409, "rider_offline", "Go online to take jobs.")
    if (active(r).size >= r.maxConcurrentOrders) throw Fail(409, "rider_at_capacity", "You already have the most jobs you can carry.")
}

private fun StubBackend.assign(o: Order, r: Rider) {
    o.riderId = r.id
    o.at["accepted_at"] = now()
    if (o.status == "ready_for_pickup") o.status = "rider_assigned"
    settle(r)
    orderUpdated(o, "assigned")
    openJobsChanged(o, "taken")
}

private fun StubBackend.transition(c: Call, from: String, to: String, stamp: String?): JsonObject {
    val o = ownOrder(c, rider(c))
    if (o.status != from) {
        if (from == "rider_assigned" && o.status in StubBackend.OPEN) throw Fail(422, "order_transition_forbidden", "The restaurant has not marked this order ready.")
        throw Fail(409, "invalid_order_transition", "The order is already ${label(o.status).lowercase()}.")
    }
    o.status = to
    stamp?.let { o.at[it] = now() }
    orderUpdated(o, to)
    return orderJson(o)
}

internal fun StubBackend.riderRoutes() {
    route("GET rider/profile") { c ->
        val r = rider(c)
        val channels = if (r.status != "active") emptyList()
        else listOf("private-rider.${r.id}", "private-area.${r.serviceAreaId}.riders") + active(r).map { "private-order.${it.id}" }
        Env(riderJson(r), obj("location_interval_seconds" to (areas[r.serviceAreaId]?.locationIntervalSeconds ?: 60), "realtime_channels" to channels))
    }
    route("PUT rider/profile") { c ->
        val r = rider(c)
        val type = c.json.str("vehicle_type")
        val plate = c.json.str("vehicle_plate")?.trim().orEmpty()
        val licenseNo = c.json.str("license_no")?.trim().orEmpty()
        validate { vehicle(type, plate, licenseNo, r) }
        r.vehicleType = type!!
        r.vehiclePlate = plate.ifEmpty { null }
        r.licenseNo = licenseNo.ifEmpty { null }
        riderJson(r)
    }
    route("POST rider/availability") { c ->
        val r = rider(c)
        val want = c.json.str("availability")
        validate { if (want != "available" && want != "offline") add("availability", "The selected availability is invalid.") }
        if (r.status != "active") throw Fail(403, "rider_not_active", "Your rider account is not active.")
        if (want == "offline" && active(r).isNotEmpty()) throw Fail(409, "rider_has_active_jobs", "Finish your active jobs before going offline.")
        r.availability = want!!
        settle(r)
        obj("availability" to r.availability, "can_accept_jobs" to canAccept(r))
    }
    route("GET rider/dashboard") { c ->
        val r = rider(c)
        val today = LocalDate.now(ZONE)
        fun period(from: LocalDate) = delivered(r, from, today).let { d ->
            obj("deliveries" to d.size, "earnings" to sumMoney(d.map { it.fee }), "rejected" to rejected(r, from, today))
        }
        val all = delivered(r, null, null)
        obj(
            "availability" to r.availability, "active_jobs" to active(r).size, "today" to period(today),
            "this_month" to period(today.withDayOfMonth(1)), "range_totals" to period(today.minusDays(6)),
            "lifetime" to obj("deliveries" to all.size, "earnings" to sumMoney(all.map { it.fee }), "rating" to r.rating, "rating_count" to r.ratingCount),
        )
    }
    route("GET rider/assignments") { c ->
        val r = rider(c)
        val status = c.query("status")
        val perPage = (c.query("per_page")?.toIntOrNull() ?: 50).coerceIn(1, 100)
        assignments.values.filter { it.riderId == r.id && (status == null || it.status == status) }
            .sortedByDescending { it.createdAt }.take(perPage).map { assignmentJson(it) }
    }
    route("GET rider/assignments/{id}") { c -> assignmentJson(ownAssignment(c, rider(c))) }
    route("POST rider/assignments/{id}/accept") { c ->
        val r = rider(c)
        val a = ownAssignment(c, r)
        if (a.status == "expired") throw Fail(409, "assignment_expired", "This offer has expired.")
        if (a.status != "offered") throw Fail(409, "assignment_not_offered", "This offer is no longer open.")
        checkCanTake(r)
        val o = orders.getValue(a.orderId)
        if (o.riderId != null || o.status !in StubBackend.OPEN) {
            a.status = "cancelled"
            throw Fail(409, "assignment_exists", "This job was taken or withdrawn.")
        }
        a.status = "accepted"
        a.respondedAt = now()
        assign(o, r)
        assignmentJson(a)
    }
    route("POST rider/assignments/{id}/reject") { c ->
        val r = rider(c)
        val a = ownAssignment(c, r)
        val reason = c.json.str("reason")?.trim()
        validate { if ((reason?.length ?: 0) > 255) add("reason", "The reason may not be greater than 255 characters.") }
        if (a.status == "expired") throw Fail(409, "assignment_expired", "This offer has expired.")
        if (a.status != "offered") throw Fail(409, "assignment_not_offered", "This offer is no longer open.")
        a.status = "rejected"
        a.reason = reason?.ifEmpty { null }
        a.respondedAt = now()
        openJobsChanged(orders.getValue(a.orderId), "rejected")
        assignmentJson(a)
    }
    route("GET rider/jobs/open") { c ->
        val r = rider(c)
        val area = areas[r.serviceAreaId]
        val jobs = if (r.status != "active") emptyList() else orders.values.filter { o ->
            o.riderId == null && o.status in StubBackend.OPEN && restaurants[o.restaurantId]?.serviceAreaId == r.serviceAreaId &&
                assignments.values.none { it.orderId == o.id && it.status == "offered" }
        }.sortedWith(compareBy({ it.status != "ready_for_pickup" }, { distanceTo(r, restaurants.getValue(it.restaurantId)) ?: 0.0 }))
        // can_take_jobs: whether this rider could claim one now (the app alerts on open jobs only then).
        val selfClaim = area?.selfClaim == true
        Env(jobs.map { openJobJson(it, r) }, obj("self_claim_enabled" to selfClaim, "can_take_jobs" to (selfClaim && canAccept(r))))
    }
    route("POST rider/jobs/open/{id}/claim") { c ->
        val r = rider(c)
        val o = orders[c.id] ?: throw Fail(404, "not_found", "No such order.")
        if (areas[r.serviceAreaId]?.selfClaim != true) throw Fail(403, "self_claim_disabled", "Self-claim is off in your area.")
        checkCanTake(r)
        if (restaurants[o.restaurantId]?.serviceAreaId != r.serviceAreaId) throw Fail(403, "rider_area_mismatch", "This order is outside your service area.")
        if (o.riderId != null || assignments.values.any { it.orderId == o.id && it.status == "offered" }) {
            throw Fail(409, "assignment_exists", "Another rider has this job.")
        }
        if (o.status !in StubBackend.OPEN) throw Fail(409, "order_not_ready_for_assignment", "This order can't be taken now.")
        val a = Assignment("${nextId++}", o.id, r.id, "accepted", isManual = false).apply { respondedAt = now() }
        assignments[a.id] = a
        assign(o, r)
        assignmentJson(a)
    }
    route("GET rider/orders/active") { c -> active(rider(c)).map { orderJson(it) } }
    route("GET rider/orders/{id}") { c -> orderJson(ownOrder(c, rider(c), orOffered = true)) }
    route("POST rider/orders/{id}/pickup") { c -> transition(c, "rider_assigned", "picked_up", "picked_up_at") }
    route("POST rider/orders/{id}/start-delivery") { c -> transition(c, "picked_up", "delivering", null) }
    route("POST rider/orders/{id}/complete") { c ->
        val r = rider(c)
        val o = ownOrder(c, r)
        val cash = flag(if (c.isMultipart) c.parts["cash_collected"]?.bytes?.let(::String) else c.json.str("cash_collected"))
        val note = if (c.isMultipart) c.parts["note"]?.bytes?.let(::String) else c.json.str("note")
        validate {
            if (cash == null) add("cash_collected", "The cash collected field must be true or false.")
            if ((note?.length ?: 0) > 500) add("note", "The note may not be greater than 500 characters.")
        }
        if (o.status != "delivering") throw Fail(409, "invalid_order_transition", "The order is ${label(o.status).lowercase()}, not delivering.")
        val cod = o.paymentMethod == "cash" && o.paymentStatus != "paid"
        if (cod && cash != true) throw Fail(422, "cod_payment_required", "Collect the cash before completing this order.")
        if (c.isMultipart && "proof_image" in c.parts) o.proofUrl = storeImage(c.parts["proof_image"], "proof_image", "proofs", proofMaxBytes)
        if (cod) {
            o.paymentStatus = "paid"
            o.cashCollected = true
        }
        o.deliveryNote = note?.trim()?.ifEmpty { null }
        o.status = "delivered"
        o.at["delivered_at"] = now()
        settle(r)
        orderUpdated(o, "delivered")
        orderJson(o)
    }
    route("GET rider/orders/{id}/map") { c ->
        val r = rider(c)
        val o = ownOrder(c, r, orOffered = true)
        val rest = restaurants.getValue(o.restaurantId)
        fun nav(lat: Double, lng: Double) = "https://www.google.com/maps/dir/?api=1&destination=$lat,$lng&travelmode=driving"
        obj(
            "order_id" to o.id, "status" to o.status,
            "restaurant" to obj("latitude" to rest.latitude, "longitude" to rest.longitude, "name" to rest.name),
            "dropoff" to obj("latitude" to o.latitude, "longitude" to o.longitude, "address" to o.address),
            "rider" to obj("location" to r.latitude?.let { obj("latitude" to it, "longitude" to r.longitude, "recorded_at" to r.locatedAt) }),
            "navigation" to obj("to_restaurant" to nav(rest.latitude, rest.longitude), "to_dropoff" to nav(o.latitude, o.longitude)),
            "distance_km" to o.km, "terminal" to (o.status in FINISHED),
        )
    }
    route("POST rider/location") { c ->
        val r = rider(c)
        val points = (c.json["points"] as? JsonArray)?.map { it as? JsonObject ?: JsonObject(emptyMap()) }
        val fixes = mutableListOf<Triple<Double, Double, OffsetDateTime>>()
        validate {
            if (points.isNullOrEmpty()) add("points", "The points field is required.")
            else if (points.size > 100) add("points", "The points may not have more than 100 items.")
            points?.forEachIndexed { i, p ->
                val lat = p.str("latitude")?.toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
                val lng = p.str("longitude")?.toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
                val at = p.str("recorded_at")?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
                if (lat == null) add("points.$i.latitude", "The latitude must be between -90 and 90.")
                if (lng == null) add("points.$i.longitude", "The longitude must be between -180 and 180.")
                if (at == null) add("points.$i.recorded_at", "The recorded at must be an ISO-8601 time with offset.")
                if (lat != null && lng != null && at != null) fixes += Triple(lat, lng, at)
            }
        }
        points!!.forEach { r.points.addLast(it); if (r.points.size > 500) r.points.removeFirst() }
        val last = fixes.maxBy { it.third }
        if (r.locatedAt?.isAfter(last.third) != true) {
            r.latitude = last.first
            r.longitude = last.second
            r.locatedAt = last.third
        }
        val o = active(r).sortedBy { it.status != "delivering" }.firstOrNull { it.status == "delivering" || it.status == "picked_up" }
        o?.let { realtime.broadcast("private-order.${it.id}", "rider.location", obj("latitude" to r.latitude, "longitude" to r.longitude, "recorded_at" to r.locatedAt)) }
        obj("accepted" to points.size, "order_id" to o?.id)
    }
    route("GET rider/history") { c ->
        val r = rider(c)
        val page = c.query("page")?.toIntOrNull() ?: 1
        val perPage = c.query("per_page")?.toIntOrNull() ?: 20
        val from = day(c, "from")
        val to = day(c, "to")
        validate {
            if (page < 1) add("page", "The page must be at least 1.")
            if (perPage !in 1..100) add("per_page", "The per page must be between 1 and 100.")
            if (from != null && to != null && to < from) add("to", "The to must be a date after or equal to from.")
        }
        val all = orders.values.filter { o -> o.riderId == r.id && o.finishedAt?.let { inRange(it, from, to) } == true }
            .sortedByDescending { it.finishedAt }
        val lastPage = maxOf(1, (all.size + perPage - 1) / perPage)
        Env(
            all.drop((page - 1) * perPage).take(perPage).map { orderJson(it) },
            obj("current_page" to page, "last_page" to lastPage, "per_page" to perPage, "total" to all.size, "has_next_page" to (page < lastPage)),
        )
    }
    route("GET rider/earnings") { c ->
        val r = rider(c)
        val group = c.query("group_by")
        validate { if (group != "day" && group != "month") add("group_by", "The selected group by is invalid.") }
        val to = day(c, "to", endOfMonth = true) ?: LocalDate.now(ZONE)
        val from = day(c, "from") ?: if (group == "day") to.minusDays(6) else to.withDayOfMonth(1).minusMonths(5)
        val done = delivered(r, from, to)
        val periods = done.groupBy { localDate(it.at.getValue("delivered_at")).let { d -> if (group == "day") "$d" else "${YearMonth.from(d)}" } }
            .toSortedMap(reverseOrder()).map { (p, os) -> obj("period" to p, "deliveries" to os.size, "earnings" to sumMoney(os.map { it.fee })) }
        val all = delivered(r, null, null)
        obj(
            "group_by" to group, "currency" to "THB", "from" to "$from", "to" to "$to", "total_deliveries" to all.size,
            "total_earnings" to sumMoney(all.map { it.fee }), "periods" to periods,
        )
    }
    route("GET rider/reports/daily") { c ->
        val r = rider(c)
        val date = c.query("date")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        validate { if (date == null) add("date", "The date must be a date in yyyy-MM-dd form.") }
        val done = delivered(r, date, date).sortedBy { it.at["delivered_at"] }
        val cash = done.filter { it.paymentMethod == "cash" }
        val minutes = done.mapNotNull { o -> o.at["picked_up_at"]?.let { Duration.between(it, o.at.getValue("delivered_at")).toMinutes().toDouble() } }
        obj(
            "date" to "$date",
            "summary" to obj(
                "deliveries" to done.size, "earnings" to sumMoney(done.map { it.fee }), "distance_km" to Math.round(done.sumOf { it.km } * 10) / 10.0,
                "cash_orders" to cash.size, "cash_collected" to sumMoney(cash.filter { it.cashCollected == true }.map { it.total }),
                "rejected" to rejected(r, date!!, date), "avg_minutes_pickup_to_delivered" to minutes.takeIf { it.isNotEmpty() }?.average(),
            ),
            "jobs" to done.map { o ->
                obj(
                    "order_id" to o.id, "order_number" to o.number, "restaurant" to restaurants[o.restaurantId]?.name,
                    "dropoff" to "${o.address} ${o.district}", "accepted_at" to o.at["accepted_at"], "picked_up_at" to o.at["picked_up_at"],
                    "delivered_at" to o.at["delivered_at"], "distance_km" to o.km, "payment_method" to o.paymentMethod,
                    "cash_collected" to if (o.cashCollected == true) o.total else "0.00", "rider_fee" to o.fee, "currency_code" to "THB",
                )
            },
        )
    }
}
