// Stands in for the rider app's backend (which can't be had here): its in-memory data, seeded from
// stubs/backend/seed.json, and the JSON and error helpers the stand-in's endpoints share.
package stubs.backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Serializable
class Seed(
    val serviceAreas: List<Area>,
    val vehicleTypes: List<VehicleTypeOption>,
    val users: List<User>,
    val riders: List<Rider>,
    val restaurants: List<Restaurant>,
    val orders: List<Order>,
    val assignments: List<Assignment> = emptyList(),
)

@Serializable
class Area(val id: String, val name: String, val code: String, val selfClaim: Boolean = true, val locationIntervalSeconds: Int = 30)

@Serializable
class VehicleTypeOption(val value: String, val label: String, val requiresPlate: Boolean = false)

@Serializable
class User(
    val id: String,
    var name: String,
    var email: String? = null,
    var phone: String? = null,
    var password: String,
    var locale: String = "th",
    val roles: List<String> = listOf("rider"),
    var active: Boolean = true,
) {
    @Transient var avatarUrl: String? = null
    @Transient val deviceTokens = mutableMapOf<String, String?>()
}

@Serializable
class Rider(
    val id: String,
    val userId: String,
    val code: String,
    var serviceAreaId: String,
    var vehicleType: String,
    var vehiclePlate: String? = null,
    var licenseNo: String? = null,
    var status: String = "pending",
    var availability: String = "offline",
    var rating: Double = 0.0,
    var ratingCount: Int = 0,
    val maxConcurrentOrders: Int = 1,
    var idCardVerifiedAt: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
) {
    @Transient var locatedAt: OffsetDateTime? = null
    @Transient val points = ArrayDeque<JsonObject>()
}

@Serializable
class Restaurant(
    val id: String,
    val serviceAreaId: String,
    val name: String,
    val address: String,
    val phone: String,
    val latitude: Double,
    val longitude: Double,
)

@Serializable
class Item(val name: String, val quantity: Int = 1, val note: String? = null, val options: List<ItemOption> = emptyList())

@Serializable
class ItemOption(val group: String, val name: String)

@Serializable
class Order(
    val id: String,
    val number: String,
    val restaurantId: String,
    var status: String,
    var riderId: String? = null,
    /** Seed only: how many days ago a finished order ended. */
    val daysAgo: Long = 0,
    val paymentMethod: String = "cash",
    var paymentStatus: String = "pending",
    val customer: String,
    val phone: String,
    val address: String,
    val subdistrict: String? = null,
    val district: String,
    val note: String? = null,
    val customerNote: String? = null,
    val latitude: Double,
    val longitude: Double,
    val items: List<Item>,
    val total: String,
    val fee: String,
    val km: Double,
    var cancelReason: String? = null,
    var cashCollected: Boolean? = null,
) {
    /** placed_at, ready_at, accepted_at, picked_up_at, delivered_at, cancelled_at. */
    @Transient val at = mutableMapOf<String, OffsetDateTime>()
    @Transient var proofUrl: String? = null
    @Transient var deliveryNote: String? = null
    val finishedAt: OffsetDateTime? get() = at["delivered_at"] ?: at["cancelled_at"]
}

@Serializable
class Assignment(
    val id: String,
    val orderId: String,
    val riderId: String,
    var status: String,
    val daysAgo: Long = 0,
    val isManual: Boolean = true,
    var reason: String? = null,
) {
    @Transient var createdAt: OffsetDateTime = now()
    @Transient var expiresAt: OffsetDateTime? = null
    @Transient var respondedAt: OffsetDateTime? = null
}

class Token(val value: String, val userId: String, var expiresAt: OffsetDateTime, var revoked: Boolean = false)

class StoredFile(val bytes: ByteArray, val contentType: String)

/** An error reply: the stand-in's error body plus its status (and Retry-After on 429). */
class Fail(
    val status: Int,
    val code: String,
    message: String,
    val errors: Map<String, List<String>>? = null,
    val retryAfter: Long? = null,
) : Exception(message)

/** Collects field errors and answers 422 `validation_failed` when any were found. */
class Errors {
    val map = linkedMapOf<String, MutableList<String>>()
    fun add(field: String, message: String) {
        map.getOrPut(field) { mutableListOf() } += message
    }
}

fun validate(block: Errors.() -> Unit) {
    val e = Errors().apply(block)
    if (e.map.isNotEmpty()) throw Fail(422, "validation_failed", e.map.values.first().first(), e.map)
}

val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
val PHONE = Regex("^\\+?[0-9]{9,15}$")
val ZONE: ZoneId = ZoneId.systemDefault()
private val random = SecureRandom()

fun now(): OffsetDateTime = OffsetDateTime.now(ZONE)

fun iso(t: OffsetDateTime?): String? = t?.let { DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it.truncatedTo(ChronoUnit.SECONDS)) }

fun randomHex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

/** A 26-character ULID (Crockford base 32: 10 time characters, 16 random), as the app's deep links expect. */
fun ulid(): String {
    val abc = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
    val t = System.currentTimeMillis()
    return String(CharArray(10) { abc[((t shr (5 * (9 - it))) and 31).toInt()] }) + String(CharArray(16) { abc[random.nextInt(32)] })
}

fun money(v: BigDecimal): String = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

fun sumMoney(values: List<String>): String = money(values.fold(BigDecimal.ZERO) { a, v -> a + BigDecimal(v) })

/** Great-circle distance in km, rounded to 0.1. */
fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    fun rad(d: Double) = Math.toRadians(d)
    val h = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lng2 - lng1) / 2).pow(2)
    return Math.round(2 * 6371.0 * asin(sqrt(h)) * 10) / 10.0
}

/** Plain Kotlin values (maps, lists, strings, numbers, times) to JSON. */
fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is OffsetDateTime -> JsonPrimitive(iso(v))
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(v.map { json(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to json(it.second) })

/** A primitive's text, or null for a missing key, JSON null or a non-primitive. */
fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

fun label(status: String): String = status.replace('_', ' ').replaceFirstChar { it.uppercase() }
