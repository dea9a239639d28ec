package com.cytevel.delivery.rider.core.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.navigation.DeepLink
import com.cytevel.delivery.rider.testing.StubRider
import com.cytevel.delivery.rider.testing.await
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays FCM's part by calling the service directly; its fields are set as the Hilt injector would. */
@RunWith(RobolectricTestRunner::class)
class RiderMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val rider = StubRider(app)
    private val service = RiderMessagingService().apply {
        registrar = rider.registrar
        notifications = rider.notifications
        watcher = rider.watcher
    }

    @After fun close() = rider.close()

    @Test fun messageIsPostedAsAJobUpdateOpeningItsOrder() {
        val orderId = "01JD0SEED00000000000000009"
        service.onMessageReceived(
            RemoteMessage.Builder("rider@fcm.googleapis.com")
                .addData("event", "order.updated").addData("title", "Order CY-9 is ready")
                .addData("body", "The food is ready").addData("order_id", orderId).build(),
        )
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Order CY-9 is ready", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(DeepLink.Order(orderId), DeepLink.from(shadowOf(posted.contentIntent).savedIntent))
    }

    @Test fun newTokenIsRegisteredForTheSignedInUser() {
        service.onNewToken("fcm-token-1")
        await { rider.backend.users.getValue("101").deviceTokens.containsKey("fcm-token-1") }
    }
}
