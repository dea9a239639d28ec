/*
 * Sealed set of order events: a status update or a rider location.
 */
package com.cytevel.delivery.rider.core.realtime

sealed interface OrderRealtimeEvent {
    data class Updated(val orderId: String?, val status: String?, val change: String?) : OrderRealtimeEvent
    /**
     * Coordinates are always present; only recordedAt may be null.
     */
    data class RiderLocation(
        val latitude: Double,
        val longitude: Double,
        val recordedAt: String?,
    ) : OrderRealtimeEvent
}
