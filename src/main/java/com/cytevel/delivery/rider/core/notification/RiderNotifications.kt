package com.cytevel.delivery.rider.core.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.navigation.DeepLink
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's notifications: new work (offers and open jobs), updates about the rider's jobs, and
 * the ongoing "online" notification RiderOnlineService runs in the foreground with. Each opens
 * MainActivity with the extras navigation/DeepLink.kt reads.
 */
@Singleton
@SuppressLint("MissingPermission") // without POST_NOTIFICATIONS the system drops them
class RiderNotifications @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val manager = NotificationManagerCompat.from(context)

    fun createChannels() {
        manager.createNotificationChannelsCompat(
            listOf(
                // JobAlertPlayer plays the alert sound and vibration itself.
                channel(CHANNEL_NEW_JOBS, NotificationManagerCompat.IMPORTANCE_HIGH, R.string.notification_channel_new_jobs, R.string.notification_channel_new_jobs_description)
                    .setSound(null, null)
                    .setVibrationEnabled(false)
                    .build(),
                channel(CHANNEL_JOB_UPDATES, NotificationManagerCompat.IMPORTANCE_DEFAULT, R.string.notification_channel_job_updates, R.string.notification_channel_job_updates_description)
                    .build(),
                channel(CHANNEL_ONLINE, NotificationManagerCompat.IMPORTANCE_LOW, R.string.notification_channel_online, R.string.notification_channel_online_description)
                    .build(),
            ),
        )
    }

    /** New offer or open job; opens the Jobs tab. */
    fun postNewJob(title: String, body: String) {
        val notification = NotificationCompat.Builder(context, CHANNEL_NEW_JOBS)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(openApp(ID_NEW_JOB) { putExtra(DeepLink.EXTRA_OPEN_JOBS, true) })
            .build()
        manager.notify(ID_NEW_JOB, notification)
    }

    fun cancelNewJob() {
        manager.cancel(ID_NEW_JOB)
    }

    /** An update about one of the rider's jobs; opens that job when [orderId] is given, else the app. */
    fun postJobUpdate(title: String, body: String, orderId: String?) {
        val notification = NotificationCompat.Builder(context, CHANNEL_JOB_UPDATES)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(openApp(orderId?.hashCode() ?: ID_JOB_UPDATE) { orderId?.let { putExtra(DeepLink.EXTRA_ORDER_ID, it) } })
            .build()
        // One notification per order; updates of the same order replace each other.
        manager.notify(orderId, ID_JOB_UPDATE, notification)
    }

    /** The ongoing notification of RiderOnlineService. */
    fun onlineNotification(availability: Availability): Notification {
        val busy = availability == Availability.BUSY
        return NotificationCompat.Builder(context, CHANNEL_ONLINE)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(if (busy) R.string.notification_online_busy_title else R.string.notification_online_title))
            .setContentText(context.getString(if (busy) R.string.notification_online_busy_text else R.string.notification_online_text))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(openApp(ONLINE_NOTIFICATION_ID) {})
            .build()
    }

    fun updateOnline(availability: Availability) {
        manager.notify(ONLINE_NOTIFICATION_ID, onlineNotification(availability))
    }

    private fun channel(id: String, importance: Int, name: Int, description: Int) =
        NotificationChannelCompat.Builder(id, importance)
            .setName(context.getString(name))
            .setDescription(context.getString(description))

    /** MainActivity, through the package's launch intent, with the deep-link extras [extras] adds. */
    private fun openApp(requestCode: Int, extras: Intent.() -> Unit): PendingIntent {
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .apply(extras)
        return PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    companion object {
        /** The id RiderOnlineService starts in the foreground with. */
        const val ONLINE_NOTIFICATION_ID = 1001
        private const val ID_NEW_JOB = 1002
        private const val ID_JOB_UPDATE = 1003
        const val CHANNEL_NEW_JOBS = "new_jobs"
        const val CHANNEL_JOB_UPDATES = "job_updates"
        const val CHANNEL_ONLINE = "online"
    }
}
