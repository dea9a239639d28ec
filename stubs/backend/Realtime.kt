// Stands in for the backend's realtime server (Laravel Reverb, Pusher protocol 7): connection_established,
// private-channel subscribe checked against the HMAC-SHA256 signature broadcasting/auth hands out,
// ping/pong, and events broadcast to every socket subscribed to a channel.
package stubs.backend

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Realtime(private val appKey: String, private val appSecret: String) : WebSocketListener() {
    private class Conn(val socketId: String) {
        val channels: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val conns = ConcurrentHashMap<WebSocket, Conn>()
    private val random = SecureRandom()

    /** Pusher private-channel auth: `<key>:<hex HMAC-SHA256(secret, "socket_id:channel")>`. */
    fun sign(socketId: String, channel: String): String {
        // For a presence channel, Pusher signs "socket_id:channel:channel_data", which includes
        // the user data. This stub always signs "socket_id:channel", so it refuses a presence auth
        // made the Pusher way with channel_data.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(appSecret.toByteArray(), "HmacSHA256")) }
        return "$appKey:" + mac.doFinal("$socketId:$channel".toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Sends [event] with [data] (as a JSON string, as the protocol has it) to every subscriber of [channel]. */
    fun broadcast(channel: String, event: String, data: JsonObject) {
        conns.forEach { (ws, conn) -> if (channel in conn.channels) send(ws, event, channel, data) }
    }

    fun subscribers(channel: String): Int = conns.values.count { channel in it.channels }

    fun closeAll() {
        conns.keys.forEach { runCatching { it.close(1000, "server shutdown") } }
        conns.clear()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        val id = "${random.nextInt(1_000_000_000)}.${random.nextInt(1_000_000_000)}"
        conns[webSocket] = Conn(id)
        send(webSocket, "pusher:connection_established", null, obj("socket_id" to id, "activity_timeout" to 30))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val conn = conns[webSocket] ?: return
        val msg = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
        // Clients send data as an object (subscribe) or a string; either is read as an object.
        val raw = msg["data"]
        val data = (raw as? JsonObject)
            ?: (raw as? JsonPrimitive)?.let { runCatching { Json.parseToJsonElement(it.content).jsonObject }.getOrNull() }
            ?: JsonObject(emptyMap())
        when (msg.str("event")) {
            "pusher:ping" -> send(webSocket, "pusher:pong", null, obj())
            "pusher:subscribe" -> {
                val channel = data.str("channel") ?: return
                val signed = !(channel.startsWith("private-") || channel.startsWith("presence-")) ||
                    data.str("auth") == sign(conn.socketId, channel)
                if (signed) {
                    conn.channels += channel
                    // For a presence channel, Pusher's reply carries the member list (presence
                    // ids, hash and count). This stub sends an empty object for every channel.
                    send(webSocket, "pusher_internal:subscription_succeeded", channel, obj())
                } else {
                    send(webSocket, "pusher:error", null, obj("code" to 4009, "message" to "Invalid signature for $channel"))
                }
            }
            "pusher:unsubscribe" -> data.str("channel")?.let { conn.channels -= it }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        conns.remove(webSocket)
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        conns.remove(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        conns.remove(webSocket)
    }

    private fun send(ws: WebSocket, event: String, channel: String?, data: JsonObject) {
        val frame = if (channel == null) obj("event" to event, "data" to data.toString())
        else obj("event" to event, "channel" to channel, "data" to data.toString())
        ws.send(frame.toString())
    }
}
