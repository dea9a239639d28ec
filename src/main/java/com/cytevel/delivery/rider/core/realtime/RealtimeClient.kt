/*
 * Gives the rider app one shared Pusher-protocol socket and turns private channels into typed
 * Kotlin flows. Each public helper calls channel(), which makes a cold callbackFlow: collecting it
 * gets a token-authorized client from ensureConnected, then subscribes or binds through subscribe,
 * and cancelling it runs release. A per-channel count in listeners lets several collectors share
 * one subscription. The pusher field, listeners and the auth headers are shared state, changed
 * only inside @Synchronized methods. The connection listener drives state, and a session watcher
 * calls disconnect when the signed-in user goes away.
 */
package com.cytevel.delivery.rider.core.realtime

import android.util.Log
import com.cytevel.delivery.rider.BuildConfig
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiConfig
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpChannelAuthorizer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Real-time push for the rider app, over the Reverb Pusher-protocol WebSocket.
 *
 * Singleton: one connection is shared by every caller. Channels are
 * reference-counted, so two screens on the same channel don't double-subscribe,
 * and auth failures are logged.
 */
@Singleton
class RealtimeClient @Inject constructor(
    private val sessionStore: SessionStore,
    private val json: Json,
    scope: CoroutineScope,
) {

    /**
     * Starts as NOT_CONFIGURED when Reverb isn't configured and then never changes, because no
     * client is ever created in that case; otherwise it starts as DISCONNECTED until the
     * connection listener reports a state.
     */
    private val _state = MutableStateFlow(
        if (ApiConfig.reverb.isConfigured) RealtimeState.DISCONNECTED else RealtimeState.NOT_CONFIGURED,
    )
    /**
     * distinctUntilChanged on connected means a move from CONNECTING to DISCONNECTED doesn't emit
     * false a second time.
     */
    val state: StateFlow<RealtimeState> = _state.asStateFlow()
    /** True while the socket is connected. */
    val connected: Flow<Boolean> = state.map { it == RealtimeState.CONNECTED }.distinctUntilChanged()

    /** Authorizes private-channel subscriptions against the backend's broadcasting/auth endpoint. */
    private val authorizer = HttpChannelAuthorizer(ApiConfig.baseUrl + "broadcasting/auth")

    /**
     * Null until the first connect and again after disconnect; ensureConnected and
     * connectForDiagnostics create it lazily.
     */
    private var pusher: Pusher? = null
    /**
     * Maps a channel name to the number of live collectors on it, so only the last release really
     * unsubscribes.
     */
    private val listeners = mutableMapOf<String, Int>()

    init {
        // Drop the connection once the session no longer has a signed-in user.
        scope.launch {
            // Only changes of userId get through, so a token refresh for the same user doesn't
            // drop the socket; an initial null just calls disconnect on an absent client.
            sessionStore.session.map { it?.userId }.distinctUntilChanged().collect { userId ->
                if (userId == null) disconnect()
            }
        }
    }

    val isConfigured: Boolean
        get() = ApiConfig.reverb.isConfigured

    // ---- channel helpers ----

    fun assignmentOffers(riderId: String): Flow<AssignmentOfferEvent> =
        channel("private-rider.$riderId", listOf(EVENT_ASSIGNMENT_OFFERED)).mapNotNull { (_, data) ->
            val o = parse(data) ?: return@mapNotNull null
            // A payload that isn't a JSON object is dropped by mapNotNull, while missing keys
            // become null fields.
            AssignmentOfferEvent(
                assignmentId = o.string("assignment_id"),
                orderId = o.string("order_id"),
                riderFee = o.string("rider_fee"),
                expiresAt = o.string("expires_at"),
            )
        }

    fun openJobChanges(serviceAreaId: String): Flow<OpenJobsEvent> =
        channel("private-area.$serviceAreaId.riders", listOf(EVENT_OPEN_JOBS_CHANGED)).mapNotNull { (_, data) ->
            val o = parse(data) ?: return@mapNotNull null
            // Both fields may be null when the keys are absent or JSON null.
            OpenJobsEvent(orderId = o.string("order_id"), reason = o.string("reason"))
        }

    fun orderEvents(orderId: String): Flow<OrderRealtimeEvent> =
        channel("private-order.$orderId", listOf(EVENT_ORDER_UPDATED, EVENT_RIDER_LOCATION)).mapNotNull { (event, data) ->
            val o = parse(data) ?: return@mapNotNull null
            // Both event names arrive on one channel and share one listener, so the event name
            // alone picks the subtype.
            if (event == EVENT_RIDER_LOCATION) {
                // A location point without numeric latitude and longitude is dropped, so for
                // example {"latitude":"x"} emits nothing.
                OrderRealtimeEvent.RiderLocation(
                    latitude = o.double("latitude") ?: return@mapNotNull null,
                    longitude = o.double("longitude") ?: return@mapNotNull null,
                    recordedAt = o.string("recorded_at"),
                )
            } else {
                OrderRealtimeEvent.Updated(
                    orderId = o.string("order_id"),
                    status = o.string("status"),
                    change = o.string("change"),
                )
            }
        }

    fun userNotifications(userId: String): Flow<RealtimeNotification> =
        channel("private-App.Models.User.$userId", listOf(EVENT_NOTIFICATION_CREATED)).mapNotNull { (_, data) ->
            val o = parse(data) ?: return@mapNotNull null
            // Title and body fall back to empty strings; unread_count is null unless the value is
            // an integer, so 3.5 gives null.
            RealtimeNotification(
                event = o.string("event"),
                title = o.string("title").orEmpty(),
                body = o.string("body").orEmpty(),
                orderId = o.string("order_id"),
                unreadCount = o["unread_count"]?.jsonPrimitive?.intOrNull,
            )
        }

    // ---- Settings diagnostics ----

    /** (Re)opens the shared connection (e.g. after a manual disconnect) so the
     *  diagnostics screen can report a real state. Returns false if the build
     *  isn't configured. */
    @Synchronized
    fun connectForDiagnostics(): Boolean {
        // Needs no access token, unlike ensureConnected, and leaves the auth headers as they are.
        if (!isConfigured) return false
        val client = pusher
        if (client != null) {
            // Only a fully DISCONNECTED client is told to connect, so a CONNECTING one is left
            // alone.
            if (client.connection.state == ConnectionState.DISCONNECTED) client.connect()
            return true
        }
        createClient()
        return true
    }

    // ---- subscription machinery ----

    /** Cold flow: subscribes on collection, unsubscribes (when last) on cancel. */
    private fun channel(name: String, events: List<String>): Flow<Pair<String, String>> {
        // An unconfigured build gets a flow that completes at once, so collectors never touch the
        // socket.
        if (!isConfigured) return emptyFlow()
        return callbackFlow {
            val client = ensureConnected()
            // With no access token the flow closes with no events and nothing is counted, so
            // release is never called.
            if (client == null) {
                close()
                return@callbackFlow
            }
            val listener = object : PrivateChannelEventListener {
                override fun onEvent(event: PusherEvent) {
                    // trySend doesn't suspend the socket's callback thread; if the flow's buffer
                    // is full the event is dropped.
                    trySend(event.eventName to event.data)
                }

                override fun onSubscriptionSucceeded(channelName: String) = Unit

                override fun onAuthenticationFailure(message: String?, e: Exception?) {
                    debugLog("auth failed for $name: $message")
                }
            }
            subscribe(client, name, events, listener)
            // Runs when the collector cancels or the flow closes, keeping every counted subscribe
            // matched by exactly one release.
            awaitClose { release(client, name, events, listener) }
        }
    }

    @Synchronized
    private fun subscribe(client: Pusher, channelName: String, events: List<String>, listener: PrivateChannelEventListener) {
        // If the channel already exists, the new listener is bound to its events, so each
        // collector gets its own copy of each event.
        val existing = client.getPrivateChannel(channelName)
        if (existing != null) {
            events.forEach { existing.bind(it, listener) }
        } else {
            runCatching { client.subscribePrivate(channelName, listener, *events.toTypedArray()) }
                .onFailure { debugLog("subscribe $channelName failed: ${it.message}") }
        }
        // Example: two screens on private-order.42 give a count of 1 and then 2; the first release
        // unbinds only its listener and leaves 1, and the second unsubscribes.
        listeners[channelName] = (listeners[channelName] ?: 0) + 1
    }

    @Synchronized
    private fun release(client: Pusher, channelName: String, events: List<String>, listener: PrivateChannelEventListener) {
        // A missing count is treated as one, so a release after disconnect cleared the map goes to
        // unsubscribe, and runCatching swallows any error that throws.
        val remaining = (listeners[channelName] ?: 1) - 1
        runCatching {
            if (remaining <= 0) {
                listeners.remove(channelName)
                client.unsubscribe(channelName)
            } else {
                listeners[channelName] = remaining
                client.getPrivateChannel(channelName)?.let { channel ->
                    events.forEach { channel.unbind(it, listener) }
                }
            }
        }
    }

    @Synchronized
    private fun ensureConnected(): Pusher? {
        // The token is read on every collection, so each new subscription sends the current bearer
        // token to the authorizer.
        val token = sessionStore.accessTokenBlocking()
        if (token == null) return null
        // Channel auth uses the current bearer token.
        authorizer.setHeaders(mapOf("Authorization" to "Bearer $token", "Accept" to "application/json"))
        val current = pusher
        if (current != null) {
            if (current.connection.state == ConnectionState.DISCONNECTED) current.connect()
            return current
        }
        return createClient()
    }

    private fun createClient(): Pusher {
        // Both ws and wss use the same port, and TLS is on only when the scheme is https in any
        // letter case, so "HTTPS" uses TLS and "http" does not.
        val r = ApiConfig.reverb
        var options = PathPusherOptions(r.normalizedPath)
            .setHost(r.host)
            .setWsPort(r.port)
            .setWssPort(r.port)
            .setUseTLS(r.scheme.equals("https", ignoreCase = true))
        options = options.setChannelAuthorizer(authorizer)
        val client = Pusher(r.appKey, options)
        // Stored before connect so that callers in the same synchronized method see the client at
        // once; this method is only called from @Synchronized ones.
        pusher = client
        client.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange) {
                // Example: RECONNECTING maps to CONNECTING, and DISCONNECTING maps to DISCONNECTED
                // through the else branch.
                _state.value = when (change.currentState) {
                    ConnectionState.CONNECTED -> RealtimeState.CONNECTED
                    ConnectionState.CONNECTING, ConnectionState.RECONNECTING -> RealtimeState.CONNECTING
                    else -> RealtimeState.DISCONNECTED
                }
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                debugLog("connection error $code: $message")
            }
        }, ConnectionState.ALL)
        return client
    }

    /** Reconnects a dropped connection, re-syncing the bearer token first. */
    @Synchronized
    fun reconnectIfNeeded() {
        // Does nothing before the first connection or after disconnect; it never creates a client.
        val client = pusher ?: return
        if (client.connection.state == ConnectionState.DISCONNECTED) {
            // With no token the old headers stay in place and the socket still reconnects.
            sessionStore.accessTokenBlocking()?.let { token ->
                authorizer.setHeaders(mapOf("Authorization" to "Bearer $token", "Accept" to "application/json"))
            }
            client.connect()
        }
    }

    /** Drops the socket and resets channel counts; cold-flow subscribers
     *  re-subscribe when they next collect. */
    @Synchronized
    fun disconnect() {
        pusher?.disconnect()
        pusher = null
        // Counts are cleared because the new client made by the next collection starts with no
        // channels.
        listeners.clear()
        _state.value = if (isConfigured) RealtimeState.DISCONNECTED else RealtimeState.NOT_CONFIGURED
    }

    /**
     * Null data, malformed JSON or a non-object value all give null, which every helper treats as
     * a dropped event.
     */
    private fun parse(data: String?): JsonObject? =
        data?.let { runCatching { json.parseToJsonElement(it).jsonObject }.getOrNull() }

    /**
     * runCatching covers arrays and objects, whose jsonPrimitive access throws, and contentOrNull
     * turns JSON null into null.
     */
    private fun JsonObject.string(key: String): String? =
        this[key]?.let { runCatching { it.jsonPrimitive.contentOrNull }.getOrNull() }

    private fun JsonObject.double(key: String): Double? =
        this[key]?.let { runCatching { it.jsonPrimitive.doubleOrNull }.getOrNull() }

    /**
     * Logs only in debug builds, so auth and connection failures are silent in release builds.
     */
    private fun debugLog(message: String) {
        if (BuildConfig.DEBUG) Log.d(TAG, message)
    }

    private companion object {
        /**
         * These names are bound on the channels, and a listener receives only events whose name
         * matches exactly.
         */
        const val EVENT_ASSIGNMENT_OFFERED = "assignment.offered"
        const val EVENT_NOTIFICATION_CREATED = "notification.created"
        const val EVENT_OPEN_JOBS_CHANGED = "open-jobs.changed"
        const val EVENT_ORDER_UPDATED = "order.updated"
        const val EVENT_RIDER_LOCATION = "rider.location"
        const val TAG = "Realtime"
    }
}
