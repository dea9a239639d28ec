// Stands in for the rider app's backend (REST API under /api/v1/, Pusher-protocol realtime socket,
// private-channel auth), which can't be had here. Written from the app's own callers: the Retrofit
// interfaces, DTOs, mappers, interceptors, TokenRefresher and RealtimeClient. Runs on okhttp's
// MockWebServer, in-process (tests) or standalone (main), with its data in memory, seeded from seed.json.
package stubs.backend

import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.time.Duration
import java.time.OffsetDateTime
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** One request as the handlers see it: path id, JSON or form body, multipart parts, bearer token. */
class Call(val req: RecordedRequest, val id: String?) {
    class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

    private val bytes: ByteArray by lazy { req.body.clone().readByteArray() }
    private val contentType = req.getHeader("Content-Type")?.toMediaTypeOrNull()
    val bearer: String? = req.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
    val isMultipart = contentType?.type == "multipart"

    val json: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(String(bytes)).jsonObject }.getOrElse { JsonObject(emptyMap()) }
    }

    val form: Map<String, String> by lazy {
        String(bytes).split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    val parts: Map<String, Part> by lazy {
        val boundary = contentType?.parameter("boundary") ?: return@lazy emptyMap()
        val out = mutableMapOf<String, Part>()
        MultipartReader(Buffer().write(bytes), boundary).use { reader ->
            while (true) {
                val p = reader.nextPart() ?: break
                val disposition = p.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                out[name] = Part(name, file, p.headers["Content-Type"], p.body.readByteArray())
            }
        }
        out
    }

    fun query(name: String): String? = req.requestUrl?.queryParameter(name)?.takeIf { it.isNotBlank() }
}

/** Data plus the envelope's meta. */
class Env(val data: Any?, val meta: Any?)

class StubBackend(seedPath: String = "stubs/backend/seed.json") {
    val appKey = "cytevel-stub-key"
    val appSecret = "cytevel-stub-secret"
    val realtimePath = "/rider-ws"
    val host = "127.0.0.1"
    val port: Int get() = server.port
    val baseUrl: String get() = "http://$host:$port/api/v1/"
    var tokenTtlSeconds = 3600L
    var offerTtlSeconds = 60L
    /** The largest delivery-proof photo the stand-in accepts (422 on `proof_image` beyond it). */
    var proofMaxBytes = 5 * 1024 * 1024

    val realtime = Realtime(appKey, appSecret)
    private val server = MockWebServer()
    internal val areas: Map<String, Area>
    internal val vehicleTypes: List<VehicleTypeOption>
    internal val users = linkedMapOf<String, User>()
    internal val riders = linkedMapOf<String, Rider>()
    internal val restaurants: Map<String, Restaurant>
    internal val orders = linkedMapOf<String, Order>()
    internal val assignments = linkedMapOf<String, Assignment>()
    internal val tokens = mutableMapOf<String, Token>()
    internal val files = mutableMapOf<String, StoredFile>()
    private val failedLogins = mutableMapOf<String, MutableList<OffsetDateTime>>()
    private val resetTokens = mutableMapOf<String, String>()
    internal var nextId = 1000

    init {
        val file = File(seedPath).takeIf { it.isAbsolute || it.exists() } ?: File(System.getProperty("basedir") ?: ".", seedPath)
        val seed = Json { ignoreUnknownKeys = true }.decodeFromString(Seed.serializer(), file.readText())
        areas = seed.serviceAreas.associateBy { it.id }
        vehicleTypes = seed.vehicleTypes
        restaurants = seed.restaurants.associateBy { it.id }
        seed.users.forEach { users[it.id] = it }
        seed.riders.forEach { riders[it.id] = it }
        val t = now()
        seed.orders.forEach { o ->
            orders[o.id] = o
            if (o.status == "delivered" && o.paymentMethod == "cash") o.cashCollected = true
            val finished = o.status == "delivered" || o.status == "cancelled"
            val base = if (finished) t.minusDays(o.daysAgo).minusMinutes(10) else t
            when (o.status) {
                "delivered" -> mapOf("placed_at" to 45L, "accepted_at" to 38L, "ready_at" to 30L, "picked_up_at" to 25L, "delivered_at" to 0L)
                "cancelled" -> mapOf("placed_at" to 30L, "cancelled_at" to 0L)
                "ready_for_pickup" -> mapOf("placed_at" to 10L, "ready_at" to 5L)
                else -> mapOf("placed_at" to 10L)
            }.forEach { (k, minutes) -> o.at[k] = base.minusMinutes(minutes) }
        }
        seed.assignments.forEach { a ->
            a.createdAt = t.minusDays(a.daysAgo).minusMinutes(8)
            if (a.status != "offered") a.respondedAt = a.createdAt.plusMinutes(1)
            assignments[a.id] = a
        }
    }

    fun start(port: Int = 0): StubBackend {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        // A named port makes MockWebServer reuse the address, so a stand-in stopped mid-run can be started again on it.
        server.start(InetAddress.getByName(host), port.takeIf { it != 0 } ?: ServerSocket(0).use { it.localPort })
        return this
    }

    fun shutdown() {
        realtime.closeAll()
        server.shutdown()
    }

    // ---- HTTP ----

    private val routes = mutableListOf<Pair<Regex, (Call) -> Any?>>()

    internal fun route(spec: String, handler: (Call) -> Any?) {
        routes += Regex(Regex.escape(spec).replace("{id}", "\\E([^/]+)\\Q")) to handler
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        if (path == "$realtimePath/app/$appKey") return MockResponse().withWebSocketUpgrade(realtime)
        if (request.method == "GET" && path.startsWith("/storage/")) {
            val f = synchronized(this) { files[path.removePrefix("/storage/")] } ?: return error(Fail(404, "not_found", "Not found."))
            return MockResponse().setHeader("Content-Type", f.contentType).setBody(Buffer().write(f.bytes))
        }
        return try {
            synchronized(this) {
                // Offer expiry is checked only here, so an offer past its expires_at becomes
                // expired, and its open-jobs.changed goes out, only when the next HTTP request
                // arrives, not at the moment it lapses. Socket traffic on its own never triggers
                // the check.
                sweep()
                val relative = when {
                    path.startsWith("/api/v1/") -> path.removePrefix("/api/v1/").takeUnless { it.startsWith("_control/") }
                    path.startsWith("/_control/") -> path.removePrefix("/")
                    else -> null
                }
                val key = "${request.method} $relative"
                val (regex, handler) = routes.firstOrNull { it.first.matches(key) }
                    ?: throw Fail(404, "not_found", "The route $path could not be found.")
                val id = regex.matchEntire(key)!!.groupValues.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }
                when (val out = handler(Call(request, id))) {
                    is MockResponse -> out
                    is Env -> reply(200, obj("success" to true, "message" to null, "data" to out.data, "meta" to out.meta))
                    else -> reply(200, obj("success" to true, "message" to null, "data" to (out ?: obj())))
                }
            }
        } catch (f: Fail) {
            error(f)
        } catch (e: Exception) {
            error(Fail(500, "server_error", "Server error: $e"))
        }
    }

    private fun reply(status: Int, body: JsonObject) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun error(f: Fail): MockResponse =
        reply(f.status, obj("success" to false, "message" to f.message, "code" to f.code, "errors" to f.errors, "data" to null))
            .apply { f.retryAfter?.let { setHeader("Retry-After", it) } }

    internal fun fileUrl(key: String) = "http://$host:$port/storage/$key"

    /** Stores an uploaded image part under [folder] and returns its URL; 422 on [field] if it is not an image. */
    internal fun storeImage(part: Call.Part?, field: String, folder: String, maxBytes: Int): String {
        validate {
            when {
                part == null || part.bytes.isEmpty() -> add(field, "The $field field is required.")
                part.contentType?.startsWith("image/") != true -> add(field, "The $field must be an image.")
                part.bytes.size > maxBytes -> add(field, "The $field may not be greater than ${maxBytes / 1024} kilobytes.")
            }
        }
        val key = "$folder/${randomHex(12)}.jpg"
        files[key] = StoredFile(part!!.bytes, part.contentType!!)
        return fileUrl(key)
    }

    // ---- auth ----

    internal fun token(c: Call): Token {
        val t = tokens[c.bearer ?: throw Fail(401, "token_absent", "Unauthenticated.")]
            ?: throw Fail(401, "token_invalid", "Unauthenticated.")
        // An expired token answers token_expired even once a refresh has replaced it, so requests sent
        // with it while the app refreshes reach the app's TokenRefresher, which hands them the new token.
        if (t.expiresAt.isBefore(now())) throw Fail(401, "token_expired", "The access token has expired.")
        if (t.revoked) throw Fail(401, "token_revoked", "This session was signed out.")
        return t
    }

    internal fun user(c: Call): User {
        val u = users[token(c).userId] ?: throw Fail(401, "user_not_found", "Unauthenticated.")
        if (!u.active) throw Fail(403, "account_inactive", "This account is inactive.")
        return u
    }

    internal fun rider(c: Call): Rider = user(c).let { u -> riders.values.firstOrNull { it.userId == u.id } }
        ?: throw Fail(403, "no_rider_context", "This account has no rider profile.")

    private fun issue(u: User): JsonObject {
        val t = Token(randomHex(24), u.id, now().plusSeconds(tokenTtlSeconds))
        tokens[t.value] = t
        return obj(
            "access_token" to t.value, "token_type" to "Bearer", "expires_in" to tokenTtlSeconds,
            "expires_at" to t.expiresAt, "user" to userJson(u),
        )
    }

    internal fun userJson(u: User) = obj(
        "id" to u.id, "name" to u.name, "email" to u.email, "phone" to u.phone, "avatar_url" to u.avatarUrl,
        "locale" to u.locale, "roles" to u.roles,
        "permissions" to if ("rider" in u.roles) listOf("rider.jobs", "rider.profile") else emptyList(),
    )

    private fun Errors.contact(email: String, phone: String, self: User?) {
        if (email.isEmpty() && phone.isEmpty()) add("email", "The email field is required when phone is not present.")
        if (email.isNotEmpty() && !EMAIL.matches(email)) add("email", "The email must be a valid email address.")
        else if (email.isNotEmpty() && users.values.any { it !== self && it.email.equals(email, true) }) {
            add("email", "The email has already been taken.")
        }
        if (phone.isNotEmpty() && !PHONE.matches(phone)) add("phone", "The phone format is invalid.")
        else if (phone.isNotEmpty() && users.values.any { it !== self && it.phone == phone }) add("phone", "The phone has already been taken.")
    }

    private fun Errors.password(pw: String, confirmation: String?, confirmationField: String) {
        if (pw.length < 8) add("password", "The password must be at least 8 characters.")
        else if (pw.none { it.isLetter() } || pw.none { it.isDigit() }) add("password", "The password must contain at least one letter and one number.")
        if (pw != confirmation) add(confirmationField, "The password confirmation does not match.")
    }

    internal fun Errors.vehicle(type: String?, plate: String, licenseNo: String, self: Rider?) {
        val option = vehicleTypes.firstOrNull { it.value == type }
        if (option == null) add("vehicle_type", "The selected vehicle type is invalid.")
        if (option?.requiresPlate == true && plate.isEmpty()) add("vehicle_plate", "The vehicle plate field is required for this vehicle type.")
        if (plate.length > 20) add("vehicle_plate", "The vehicle plate may not be greater than 20 characters.")
        if (licenseNo.length > 30) add("license_no", "The license no may not be greater than 30 characters.")
        else if (licenseNo.isNotEmpty() && riders.values.any { it !== self && it.licenseNo == licenseNo }) {
            add("license_no", "The license no has already been taken.")
        }
    }

    private fun phoneOf(c: Call) = c.json.str("phone")?.filterNot { it == ' ' || it == '-' }.orEmpty()

    init {
        route("GET health") { c ->
            obj(
                "status" to "ok", "app" to "Cytevel stand-in backend", "env" to "local", "version" to "1.0.0",
                "locale" to (c.req.getHeader("Accept-Language")?.take(2) ?: "th"),
                "supported_locales" to listOf("th", "en", "lo"), "time" to now(),
            )
        }
        route("POST auth/login") { c ->
            val login = c.json.str("login")?.trim().orEmpty()
            val pw = c.json.str("password").orEmpty()
            validate {
                if (login.isEmpty()) add("login", "The login field is required.")
                if (pw.isEmpty()) add("password", "The password field is required.")
            }
            val recent = failedLogins.getOrPut(login.lowercase()) { mutableListOf() }.apply { removeAll { it.isBefore(now().minusMinutes(1)) } }
            if (recent.size >= 5) {
                throw Fail(429, "too_many_requests", "Too many login attempts.", retryAfter = Duration.between(now(), recent.first().plusMinutes(1)).seconds + 1)
            }
            val digits = login.filter { it.isDigit() }
            val u = users.values.firstOrNull { it.email.equals(login, true) || (digits.length >= 9 && it.phone == login.filterNot { ch -> ch == ' ' || ch == '-' }) }
            if (u == null || u.password != pw) {
                recent += now()
                throw Fail(401, "invalid_credentials", "These credentials do not match our records.")
            }
            recent.clear()
            if (!u.active) throw Fail(403, "account_inactive", "This account is inactive.")
            issue(u)
        }
        route("GET auth/register/options") {
            obj(
                "service_areas" to areas.values.map { obj("id" to it.id, "name" to it.name, "code" to it.code) },
                "vehicle_types" to vehicleTypes.map { obj("value" to it.value, "label" to it.label) },
                "password_rules" to obj("min_length" to 8),
            )
        }
        route("POST auth/register/rider") { c ->
            val b = c.json
            val name = b.str("name")?.trim().orEmpty()
            val email = b.str("email")?.trim()?.lowercase().orEmpty()
            val phone = phoneOf(c)
            val pw = b.str("password").orEmpty()
            val area = b.str("service_area_id")
            val plate = b.str("vehicle_plate")?.trim().orEmpty()
            val licenseNo = b.str("license_no")?.trim().orEmpty()
            validate {
                if (name.isEmpty()) add("name", "The name field is required.") else if (name.length > 100) add("name", "The name may not be greater than 100 characters.")
                contact(email, phone, null)
                password(pw, b.str("password_confirmation"), "password_confirmation")
                if (area !in areas) add("service_area_id", "The selected service area is invalid.")
                vehicle(b.str("vehicle_type"), plate, licenseNo, null)
            }
            val u = User("${nextId++}", name, email.ifEmpty { null }, phone.ifEmpty { null }, pw, b.str("locale") ?: "th")
            val r = Rider("${nextId++}", u.id, "RD-${nextId}", area!!, b.str("vehicle_type")!!, plate.ifEmpty { null }, licenseNo.ifEmpty { null })
            users[u.id] = u
            riders[r.id] = r
            issue(u)
        }
        route("POST auth/forgot-password") { c ->
            val email = c.json.str("email")?.trim()?.lowercase().orEmpty()
            validate {
                when {
                    email.isEmpty() -> add("email", "The email field is required.")
                    !EMAIL.matches(email) -> add("email", "The email must be a valid email address.")
                    users.values.none { it.email.equals(email, true) } -> add("email", "We can't find a user with that email address.")
                }
            }
            // No mail is sent from here, though the reply says a reset link was emailed. The reset
            // token is only kept in memory under the lower-cased address, and a later request for
            // the same address replaces it.
            resetTokens[email] = randomHex(16)
            obj("status" to "We have emailed your password reset link.")
        }
        route("POST auth/logout") { c ->
            token(c).revoked = true
            obj()
        }
        route("POST auth/refresh") { c ->
            val t = tokens[c.bearer ?: throw Fail(401, "token_absent", "Unauthenticated.")] ?: throw Fail(401, "token_invalid", "Unauthenticated.")
            if (t.revoked) throw Fail(401, "token_revoked", "This session was signed out.")
            if (t.expiresAt.isAfter(now())) throw Fail(400, "token_not_expired", "Only an expired token can be refreshed.")
            if (t.expiresAt.isBefore(now().minusDays(14))) throw Fail(401, "token_refresh_failed", "The token can no longer be refreshed.")
            val u = users[t.userId] ?: throw Fail(401, "user_not_found", "Unauthenticated.")
            if (!u.active) throw Fail(403, "account_inactive", "This account is inactive.")
            t.revoked = true
            issue(u)
        }
        route("GET auth/me") { c -> userJson(user(c)) }
        route("PUT auth/profile") { c ->
            val u = user(c)
            val name = c.json.str("name")?.trim().orEmpty()
            val email = c.json.str("email")?.trim()?.lowercase().orEmpty()
            val phone = phoneOf(c)
            validate {
                if (name.isEmpty()) add("name", "The name field is required.") else if (name.length > 100) add("name", "The name may not be greater than 100 characters.")
                contact(email, phone, u)
            }
            u.name = name
            u.email = email.ifEmpty { null }
            u.phone = phone.ifEmpty { null }
            userJson(u)
        }
        route("PUT auth/password") { c ->
            val u = user(c)
            val pw = c.json.str("password").orEmpty()
            validate {
                val current = c.json.str("current_password").orEmpty()
                if (current.isEmpty()) add("current_password", "The current password field is required.")
                else if (current != u.password) add("current_password", "The current password is incorrect.")
                password(pw, c.json.str("password_confirmation"), "password")
                if (pw == current && pw.isNotEmpty()) add("password", "The new password must differ from the current one.")
            }
            u.password = pw
            tokens.values.filter { it.userId == u.id }.forEach { it.revoked = true }
            issue(u)
        }
        route("POST auth/avatar") { c ->
            val u = user(c)
            val url = storeImage(c.parts["avatar"], "avatar", "avatars", 2 * 1024 * 1024)
            u.avatarUrl?.let { files.remove(it.substringAfter("/storage/")) }
            u.avatarUrl = url
            userJson(u)
        }
        route("DELETE auth/avatar") { c ->
            val u = user(c)
            u.avatarUrl?.let { files.remove(it.substringAfter("/storage/")) }
            u.avatarUrl = null
            userJson(u)
        }
        route("POST auth/device-tokens") { c ->
            val u = user(c)
            val token = c.json.str("token").orEmpty()
            validate { if (token.isEmpty()) add("token", "The token field is required.") }
            u.deviceTokens[token] = c.json.str("device_name")
            obj("registered" to true)
        }
        route("DELETE auth/device-tokens") { c ->
            val u = user(c)
            val token = c.json.str("token").orEmpty()
            validate { if (token.isEmpty()) add("token", "The token field is required.") }
            obj("removed" to (token in u.deviceTokens).also { u.deviceTokens.remove(token) })
        }
        route("POST broadcasting/auth") { c ->
            val u = user(c)
            val socketId = c.form["socket_id"].orEmpty()
            val channel = c.form["channel_name"].orEmpty()
            if (socketId.isEmpty() || !mayJoin(u, channel)) throw Fail(403, "forbidden", "You may not listen on $channel.")
            reply(200, obj("auth" to realtime.sign(socketId, channel)))
        }
        riderRoutes()
        // Control calls: a run plays the dispatcher and the restaurant. The app never calls /_control.
        route("POST _control/approve-rider") { c -> riderJson(approveRider(c.json.str("rider_id").orEmpty())) }
        route("POST _control/create-order") { c ->
            orderJson(orders.getValue(createOrder(c.json.str("restaurant_id"), c.json.str("payment_method") ?: "cash", c.json.str("status") ?: "preparing")))
        }
        route("POST _control/offer-order") { c ->
            val ttl = c.json.str("expires_in")?.toLongOrNull() ?: offerTtlSeconds
            assignmentJson(assignments.getValue(offerOrder(c.json.str("order_id").orEmpty(), c.json.str("rider_id").orEmpty(), ttl)))
        }
        route("POST _control/ready-order") { c -> orderJson(markReady(c.json.str("order_id").orEmpty())) }
        route("POST _control/cancel-order") { c ->
            orderJson(cancelOrder(c.json.str("order_id").orEmpty(), c.json.str("reason") ?: "Cancelled by the restaurant"))
        }
        route("POST _control/expire-token") { c -> expireToken(c.json.str("token").orEmpty()); obj() }
    }

    internal fun mayJoin(u: User, channel: String): Boolean {
        if (channel == "private-App.Models.User.${u.id}") return true
        val r = riders.values.firstOrNull { it.userId == u.id } ?: return false
        return when {
            channel == "private-rider.${r.id}" -> true
            channel == "private-area.${r.serviceAreaId}.riders" -> r.status == "active"
            channel.startsWith("private-order.") -> orders[channel.removePrefix("private-order.")]?.let { o ->
                o.riderId == r.id || assignments.values.any { it.orderId == o.id && it.riderId == r.id && it.status == "offered" }
            } == true
            else -> false
        }
    }

    // ---- control (in-process; the same as POST /_control/...) ----

    /** Approves a pending rider (status `active`); tells the user's channel. */
    @Synchronized
    fun approveRider(riderId: String): Rider {
        val r = riders[riderId] ?: throw Fail(404, "not_found", "No rider $riderId.")
        r.status = "active"
        r.idCardVerifiedAt = iso(now())
        realtime.broadcast("private-App.Models.User.${r.userId}", "notification.created",
            obj("event" to "rider.approved", "title" to "Account approved", "body" to "You can now go online and take jobs."))
        return r
    }

    /** A new order at [restaurantId] (the first restaurant if null) with a drop-off nearby; returns its id. */
    @Synchronized
    fun createOrder(restaurantId: String? = null, paymentMethod: String = "cash", status: String = "preparing"): String {
        val rest = restaurants[restaurantId ?: restaurants.keys.first()] ?: throw Fail(404, "not_found", "No restaurant $restaurantId.")
        if (status !in listOf("pending", "confirmed", "preparing", "ready_for_pickup")) throw Fail(422, "validation_failed", "Invalid status $status.")
        val lat = rest.latitude + 0.018
        val lng = rest.longitude + 0.011
        val distance = km(rest.latitude, rest.longitude, lat, lng)
        val n = nextId++
        val o = Order(
            ulid(), "CY-$n", rest.id, status, paymentMethod = paymentMethod, paymentStatus = if (paymentMethod == "cash") "pending" else "paid",
            customer = "Customer $n", phone = "0890000${n % 1000}", address = "$n Stand-in Road", district = "District ${rest.serviceAreaId}",
            latitude = lat, longitude = lng, items = listOf(Item("Fried rice", 2, options = listOf(ItemOption("Spice", "Mild"))), Item("Iced tea")),
            total = "145.00", fee = money((15 + 5 * distance).toBigDecimal()), km = distance,
        )
        o.at["placed_at"] = now()
        if (status == "ready_for_pickup") o.at["ready_at"] = now()
        orders[o.id] = o
        if (status != "pending") openJobsChanged(o, "created")
        return o.id
    }

    /** Offers [orderId] to [riderId] for [ttlSeconds]; broadcasts `assignment.offered`; returns the assignment id. */
    @Synchronized
    fun offerOrder(orderId: String, riderId: String, ttlSeconds: Long = offerTtlSeconds): String {
        val o = orders[orderId] ?: throw Fail(404, "not_found", "No order $orderId.")
        val r = riders[riderId] ?: throw Fail(404, "not_found", "No rider $riderId.")
        if (r.status != "active") throw Fail(403, "rider_not_active", "The rider is not active.")
        if (o.riderId != null) throw Fail(409, "assignment_exists", "The order already has a rider.")
        if (o.status !in OPEN) throw Fail(409, "order_not_ready_for_assignment", "The order can't be assigned now.")
        assignments.values.filter { it.orderId == o.id && it.status == "offered" }.forEach { it.status = "cancelled" }
        val a = Assignment("${nextId++}", o.id, r.id, "offered").apply { expiresAt = now().plusSeconds(ttlSeconds) }
        assignments[a.id] = a
        realtime.broadcast("private-rider.${r.id}", "assignment.offered",
            obj("assignment_id" to a.id, "order_id" to o.id, "rider_fee" to o.fee, "expires_at" to a.expiresAt))
        openJobsChanged(o, "offered")
        return a.id
    }

    /** The kitchen is done: `ready_for_pickup`, or `rider_assigned` once a rider holds the order. */
    @Synchronized
    fun markReady(orderId: String): Order {
        val o = orders[orderId] ?: throw Fail(404, "not_found", "No order $orderId.")
        if (o.status !in listOf("pending", "confirmed", "preparing")) throw Fail(409, "invalid_order_transition", "The order is ${o.status}.")
        o.status = if (o.riderId != null) "rider_assigned" else "ready_for_pickup"
        o.at["ready_at"] = now()
        orderUpdated(o, "ready")
        if (o.riderId == null) openJobsChanged(o, "ready")
        return o
    }

    @Synchronized
    fun cancelOrder(orderId: String, reason: String = "Cancelled by the restaurant"): Order {
        val o = orders[orderId] ?: throw Fail(404, "not_found", "No order $orderId.")
        if (o.status in listOf("delivered", "cancelled")) throw Fail(409, "invalid_order_transition", "The order is ${o.status}.")
        o.status = "cancelled"
        o.cancelReason = reason
        o.at["cancelled_at"] = now()
        assignments.values.filter { it.orderId == o.id && it.status == "offered" }.forEach { it.status = "cancelled" }
        o.riderId?.let { riders[it] }?.let(::settle)
        orderUpdated(o, "cancelled")
        openJobsChanged(o, "cancelled")
        return o
    }

    /** Makes [token] expired (still refreshable), as if its lifetime had run out. */
    @Synchronized
    fun expireToken(token: String) {
        (tokens[token] ?: throw Fail(404, "not_found", "Unknown token.")).expiresAt = now().minusSeconds(1)
    }

    internal fun orderUpdated(o: Order, change: String) =
        realtime.broadcast("private-order.${o.id}", "order.updated", obj("order_id" to o.id, "status" to o.status, "change" to change))

    internal fun openJobsChanged(o: Order, reason: String) =
        realtime.broadcast("private-area.${restaurants[o.restaurantId]?.serviceAreaId}.riders", "open-jobs.changed", obj("order_id" to o.id, "reason" to reason))

    /** Offers past their expiry become `expired`; their orders go back to the open pool. */
    private fun sweep() {
        assignments.values.filter { it.status == "offered" && it.expiresAt?.isBefore(now()) == true }.forEach { a ->
            a.status = "expired"
            a.respondedAt = a.expiresAt
            orders[a.orderId]?.let { openJobsChanged(it, "offer_expired") }
        }
    }

    companion object {
        /** Order states in which a rider may still be assigned. */
        val OPEN = listOf("confirmed", "preparing", "ready_for_pickup")
    }
}

/** Runs the stand-in standalone: `[port] [seed.json]`; prints its addresses and blocks. */
fun main(args: Array<String>) {
    val backend = StubBackend(args.getOrNull(1) ?: "stubs/backend/seed.json").start(args.getOrNull(0)?.toInt() ?: 0)
    println("Stand-in backend: ${backend.baseUrl}")
    println("Realtime: ws://${backend.host}:${backend.port}${backend.realtimePath}/app/${backend.appKey} (secret ${backend.appSecret})")
    Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
    Thread.currentThread().join()
}
