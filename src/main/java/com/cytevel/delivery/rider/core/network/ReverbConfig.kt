/*
 * Holds Reverb connection settings and derives a path with exactly one leading slash.
 */
package com.cytevel.delivery.rider.core.network

/**
 * Connection settings for the Reverb WebSocket server.
 */
data class ReverbConfig(
    val host: String,
    val port: Int,
    val scheme: String,
    val path: String,
    val appKey: String,
) {
    val isConfigured: Boolean
        get() = host.isNotBlank() && appKey.isNotBlank()

    /**
     * Example: " /ws/app/ " becomes "/ws/app"; blank or "/" becomes "".
     */
    val normalizedPath: String
        get() = path.trim().trim('/').let { if (it.isEmpty()) "" else "/$it" }
}
