package com.cytevel.delivery.rider.core.realtime

import com.pusher.client.PusherOptions

/**
 * Pusher SDK options that insert a non-empty [path] before the first `/app/` of the websocket URL,
 * so it connects to `<path>/app/<key>` instead of `/app/<key>`.
 */
internal class PathPusherOptions(private val path: String) : PusherOptions() {
    override fun buildUrl(apiKey: String): String {
        val base = super.buildUrl(apiKey)
        // Only the first "/app/" is replaced, e.g. path "/ws" turns ".../app/key" into
        // ".../ws/app/key".
        return if (path.isEmpty()) base else base.replaceFirst("/app/", "$path/app/")
    }
}
