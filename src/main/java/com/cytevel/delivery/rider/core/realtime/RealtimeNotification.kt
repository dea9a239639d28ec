/*
 * Notification payload: title and body are required, and the other fields may be null.
 */
package com.cytevel.delivery.rider.core.realtime

data class RealtimeNotification(
    val event: String?,
    val title: String,
    val body: String,
    val orderId: String?,
    val unreadCount: Int?,
)
