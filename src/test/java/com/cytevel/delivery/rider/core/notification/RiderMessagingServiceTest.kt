/*
 * With a signed-in MainActivity, calls RiderMessagingService.onNewToken and checks that the token
 * lands on the backend user. It then backgrounds the activity, offers an order and delivers an
 * assignment.offered push. Two notifications are expected: the push's own update, whose tap opens
 * the order, and the offer notice. Logging out from the Account tab must then remove the
 * registered token.
 */
package com.cytevel.delivery.rider.core.notification

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.navigation.DeepLink
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
import com.cytevel.delivery.rider.testing.click
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays FCM's part by calling the app's RiderMessagingService, built by its own Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class RiderMessagingServiceTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test fun theTokenIsRegisteredWhileSignedInAMessageRefreshesAndPostsItsUpdateAndLogOutDropsTheToken() {
        compose.launchSignedIn().use { scenario ->
            val service = Robolectric.buildService(RiderMessagingService::class.java).create().get()
            // The backend user's token collection, read live by the await calls below.
            val tokens = StandInApp.backend.users.getValue("101").deviceTokens
            service.onNewToken("fcm-token-1")
            await { "fcm-token-1" in tokens }

            // In the background the offline rider's watch rests: only the push brings a new offer.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Zero subscribers confirms the realtime watch has closed before the offer is made.
            await { StandInApp.backend.realtime.subscribers("private-rider.201") == 0 }
            val order = "01JD0SEED00000000000000009"
            StandInApp.backend.offerOrder(order, "201")
            // The data keys mirror an assignment push: the event name, the text to show and the
            // order to open.
            service.onMessageReceived(
                RemoteMessage.Builder("rider@fcm.googleapis.com").addData("event", "assignment.offered")
                    .addData("title", "A job for you").addData("body", "Green Curry House").addData("order_id", order).build(),
            )
            val notifications = shadowOf(StandInApp.app.getSystemService(NotificationManager::class.java))
            await { notifications.allNotifications.size == 2 }
            // The job-updates channel holds the push's notification; everything else, here the
            // offer, falls in the second list.
            val (update, offer) = notifications.allNotifications.partition { it.channelId == RiderNotifications.CHANNEL_JOB_UPDATES }
            assertEquals("A job for you", update.single().extras.getString(Notification.EXTRA_TITLE))
            // The tap intent decodes back to a deep link to the same order.
            assertEquals(DeepLink.Order(order), DeepLink.from(shadowOf(update.single().contentIntent).savedIntent))
            assertEquals("New job offer CY-10009", offer.single().extras.getString(Notification.EXTRA_TITLE))

            scenario.moveToState(Lifecycle.State.RESUMED)
            // Only the navigation item is selectable, which tells it apart from other text
            // matching the tab label.
            compose.click(hasText(text(R.string.nav_account)) and isSelectable())
            compose.click(hasTestTag("logout_button"))
            // The confirming control shares the logout label but not the tag, so this picks the
            // second, confirming one.
            compose.click(hasText(text(R.string.account_logout)) and hasClickAction() and !hasTestTag("logout_button"))
            compose.waitFor(hasText(text(R.string.login_title)))
            // Logout removes the device token from the backend user.
            await { tokens.isEmpty() }
        }
    }
}
