/*
 * Signs a rider in, starts RiderOnlineService from the start request the app made, and has
 * StandInApp's backend offer an order over the realtime channel. The offer must post a titled
 * notification, start the alert sound and vibrate, and its tap intent must open MainActivity with
 * the offer shown. A second test drives JobAlertPlayer directly, checking the audio stream and
 * vibration that each AppSettings combination gives.
 */
package com.cytevel.delivery.rider.core.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.media.AudioAttributes
import android.os.Vibrator
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.core.datastore.AppSettings
import com.cytevel.delivery.rider.service.location.RiderOnlineService
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class JobAlertsTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = StandInApp.app
    /**
     * A getter, so each read takes the shadow of the current app's vibrator.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /** The alert sound's players, prepared as the raw resource would be on a device. */
    private fun players() = mutableListOf<ShadowMediaPlayer>().also { list ->
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // Each new player's shadow is appended in creation order, so last() is the newest.
        ShadowMediaPlayer.setCreateListener { _, shadow -> list += shadow }
    }

    @Test fun anOfferInTheBackgroundRingsVibratesAndPostsANotificationThatOpensTheJobsTab() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The available rider's online service keeps watching once the app is closed.
        compose.launchSignedIn("rider2@example.com").use { compose.waitUntil(15_000) { shadowOf(app).peekNextStartedService() != null } }
        // Robolectric does not run started services itself, so the service is built from that
        // intent and taken through create and startCommand.
        Robolectric.buildService(RiderOnlineService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The area's open jobs are announced as the watch restarts; then an offer comes.
        await { notifications.allNotifications.any { it.channelId == RiderNotifications.CHANNEL_NEW_JOBS } }
        // One subscriber on the rider's private channel means the watch is listening before the
        // offer is sent.
        await { StandInApp.backend.realtime.subscribers("private-rider.204") == 1 }
        // Collected from here on, so only players made for the offer are counted.
        val players = players()
        val assignment = StandInApp.backend.offerOrder("01JD0SEED00000000000000009", "204")
        val title = "New job offer CY-10009"
        await { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        // single fails if the offer was posted more than once.
        val posted = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == title }
        // The newest player is the one the offer started.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        assertTrue(vibrator.isVibrating)

        // Tapped: the app opens on the Jobs tab, the offer listed there.
        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use {
            // The tag carries the assignment id that offerOrder returned.
            compose.waitFor(hasTestTag("offer_$assignment"))
        }
    }

    @Test fun theAlertSoundsAndVibratesAsTheSettingsSay() {
        val players = players()
        val alert = JobAlertPlayer(app, RiderNotifications(app))
        alert.play(AppSettings(jobAlertSound = true, jobAlertVibrate = false, ringWhenSilent = true))
        // Ring when silent plays on the alarm stream, which a muted ringer leaves audible.
        assertEquals(AudioAttributes.USAGE_ALARM, players.single().audioAttributes.usage)
        assertFalse(vibrator.isVibrating)
        alert.play(AppSettings(jobAlertSound = true, jobAlertVibrate = true, ringWhenSilent = false))
        assertEquals(AudioAttributes.USAGE_NOTIFICATION, players.last().audioAttributes.usage)
        assertTrue(vibrator.isVibrating)
        alert.play(AppSettings(jobAlertSound = false, jobAlertVibrate = false))
        // With sound off, no third player is created, and no vibration is running afterwards.
        assertEquals(2, players.size)
        assertFalse(vibrator.isVibrating)
    }
}
