package com.cytevel.delivery.rider.core.notification

import com.cytevel.delivery.rider.core.realtime.JobWatcher
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * FCM entry point. A message is a trigger: the watcher re-fetches (and alerts for new work), and
 * the title and body the message carries are posted as a job update, opening its `order_id`.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class RiderMessagingService : Hilt_RiderMessagingService() {

    @Inject lateinit var registrar: PushRegistrar
    @Inject lateinit var notifications: RiderNotifications
    @Inject lateinit var watcher: JobWatcher

    override fun onNewToken(token: String) {
        registrar.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        watcher.refreshNow()
        // Data-only messages carry title and body in data; notification messages in their payload.
        val title = message.data["title"] ?: message.notification?.title ?: return
        val body = message.data["body"] ?: message.notification?.body ?: ""
        notifications.postJobUpdate(title, body, message.data["order_id"])
    }
}
