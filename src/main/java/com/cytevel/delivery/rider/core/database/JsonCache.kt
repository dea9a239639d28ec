/*
 * Keeps serializable values as JSON text in DAO rows keyed by string, encoding on put and decoding
 * on get with the serializer the caller passes, and stamping each stored row with the clock's
 * current millis.
 */
package com.cytevel.delivery.rider.core.database

import java.time.Clock
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

@Singleton
class JsonCache @Inject constructor(
    private val dao: CachedPayloadDao,
    private val json: Json,
    private val clock: Clock,
) {
    suspend fun <T> get(key: String, serializer: KSerializer<T>): T? {
        val row = dao.get(key) ?: return null
        // A missing row and a payload that fails to decode both return null, so callers treat
        // either one as a cache miss.
        return runCatching { json.decodeFromString(serializer, row.payload) }.getOrNull()
    }

    suspend fun <T> put(key: String, serializer: KSerializer<T>, value: T) {
        dao.upsert(
            CachedPayloadEntity(
                key = key,
                payload = json.encodeToString(serializer, value),
                storedAtMillis = clock.millis(),
            ),
        )
    }

    suspend fun clear() = dao.clear()

    companion object {
        const val KEY_DASHBOARD = "dashboard"
        const val KEY_ME = "me"
        const val KEY_RIDER_PROFILE = "rider.profile"
        const val KEY_ACTIVE_ORDERS = "orders.active"
        const val KEY_HISTORY = "rider.history.first"

        // Gives each order its own row; for example, order id 42 maps to key order.42.
        fun orderKey(orderId: String) = "order.$orderId"
    }
}
