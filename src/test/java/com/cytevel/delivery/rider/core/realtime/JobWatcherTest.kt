package com.cytevel.delivery.rider.core.realtime

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.testing.StubRider
import com.cytevel.delivery.rider.testing.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobWatcherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val rider = StubRider(app)

    @After fun close() = rider.close()

    @Test fun realtimeOfferBecomesTheIncomingOfferWithAnAlert() {
        val watcher = rider.watcher
        watcher.acquire(WatchHolder.UI)
        // The first poll ran at start; the next is 20 s away, so only the push can bring the offer.
        await { rider.backend.realtime.subscribers("private-rider.201") == 1 }
        val assignmentId = rider.backend.offerOrder("01JD0SEED00000000000000008", "201")

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        await { notifications.allNotifications.isNotEmpty() }
        assertEquals(assignmentId, watcher.incomingOffer.value?.assignmentId)
        // In the background the alert posts the new-job notification and vibrates.
        assertTrue(notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE)!!.startsWith("New job offer"))
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)

        watcher.release(WatchHolder.UI)
        assertEquals(null, watcher.incomingOffer.value)
    }
}
