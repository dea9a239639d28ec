/*
 * Lists the realtime connection states, including one for when realtime is not configured.
 */
package com.cytevel.delivery.rider.core.realtime

enum class RealtimeState {
    NOT_CONFIGURED,
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
