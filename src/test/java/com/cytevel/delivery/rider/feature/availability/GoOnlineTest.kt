/*
 * Drives Home's availability toggle through MainActivity and checks the readiness gates, the
 * availability the backend records and RiderOnlineService. Robolectric only records service
 * starts, so startService builds the service from the recorded intent and runs its start command
 * itself, which lets its foreground notification be inspected. Permission dialogs are answered by
 * answer, which sends the result the system would into the activity. The second test moves an
 * order into delivery over the rider API, then feeds a GPS fix to the shadow LocationManager and
 * waits for it to reach the backend.
 */
package com.cytevel.delivery.rider.feature.availability

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.service.location.RiderOnlineService
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Going online and offline from Home, and the online service it runs, through MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GoOnlineTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    private val app get() = StandInApp.app
    private val backend get() = StandInApp.backend
    /**
     * A getter, so each access wraps the LocationManager of whatever StandInApp.app is at that
     * moment.
     */
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))
    private fun text(id: Int) = app.getString(id)
    /**
     * Polls for up to 15 s until at least one node matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    private fun see(id: Int) = waitFor(hasText(text(id)))
    private fun toggle() = compose.onNodeWithTag("availability_toggle").performClick()
    private fun cancel() = compose.onNodeWithText(text(R.string.common_cancel)).performClick()
    /**
     * Builds the service from the next recorded start intent, runs create and one onStartCommand
     * with flags 0 and startId 1, and returns the instance. It consumes that intent, so it must
     * run after the app has asked for the service.
     */
    private fun startService() =
        Robolectric.buildService(RiderOnlineService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

    /**
     * The last permission request already answered. answer waits for a different instance, so a
     * later toggle is not answered with the earlier request.
     */
    private var answered: ShadowActivity.PermissionsRequest? = null

    /** Answers the app's next permission request (fine, coarse) with [grants], as the system's dialog does. */
    private fun answer(scenario: ActivityScenario<MainActivity>, vararg grants: Int) {
        var request: ShadowActivity.PermissionsRequest? = null
        // Polls the activity's most recent permission request for up to 10 s, until one appears
        // that differs by identity from the request last answered.
        compose.waitUntil(10_000) {
            scenario.onActivity { request = shadowOf(it).lastRequestedPermission }
            request != null && request !== answered
        }
        answered = request
        // Builds the reply the system's permission dialog gives, using the platform's extra names.
        // The grants follow the requested names in order, which is fine then coarse.
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request!!.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants)
        scenario.onActivity {
            // The "@android:requestPermissions:" prefix sends the result down the activity's
            // permission-result path, not the path for an ordinary activity result.
            shadowOf(it).internalCallDispatchActivityResult("@android:requestPermissions:", request!!.requestCode, Activity.RESULT_OK, result)
        }
    }

    @Test fun goingOnlineChecksReadinessRunsTheOnlineServiceAndGoingOfflineStopsIt() {
        StandInApp.online()
        StandInApp.signIn()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            see(R.string.availability_title_offline)
            toggle()
            see(R.string.location_disclosure_title)
            compose.onNodeWithTag("disclosure_accept").performClick()
            // Both permissions are denied, so the denied dialog is shown.
            answer(scenario, PERMISSION_DENIED, PERMISSION_DENIED)
            see(R.string.location_denied_title)
            cancel()
            toggle()
            // Fine is denied and coarse is granted, which leaves approximate location only, so the
            // precise-location dialog is shown.
            answer(scenario, PERMISSION_DENIED, PERMISSION_GRANTED)
            see(R.string.location_precise_title)
            cancel()
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            // Both permissions are granted but location is off, so the next toggle stops at the
            // disabled dialog.
            locations.setLocationEnabled(false)
            toggle()
            see(R.string.location_disabled_title)
            cancel()
            locations.setLocationEnabled(true)

            // Every gate now passes. Going online shows the online title and marks rider 201
            // available in the backend.
            toggle()
            see(R.string.availability_title_online)
            assertEquals("available", backend.riders.getValue("201").availability)
            // The app has asked for the service by now. Starting it here exposes the foreground
            // notification it posts.
            val service = startService()
            val notification = shadowOf(service).lastForegroundNotification
            assertEquals(text(R.string.notification_online_title), notification.extras.getString(Notification.EXTRA_TITLE))

            // In the background only the service holds the job watcher: a new offer still reaches the rider.
            scenario.moveToState(Lifecycle.State.CREATED)
            // Leaves a moment between the move to the background and the new offer.
            Thread.sleep(1_000)
            val order = backend.createOrder(status = "ready_for_pickup")
            backend.offerOrder(order, "201")
            val title = app.getString(R.string.job_offer_notification_title, backend.orders.getValue(order).number)
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
            // Polls until a notification whose title carries this order's number has been posted.
            await { posted.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title } }

            scenario.moveToState(Lifecycle.State.RESUMED)
            // Drains the stop records left by earlier steps, so the record read after going
            // offline is the stop that going offline caused.
            while (shadowOf(app).nextStoppedService != null) Unit
            // While online, the toggle asks for confirmation, and the go-offline button gives it.
            toggle()
            compose.onNodeWithText(text(R.string.availability_go_offline)).performClick()
            see(R.string.availability_title_offline)
            assertEquals("offline", backend.riders.getValue("201").availability)
            assertEquals(RiderOnlineService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        }
    }

    @Test fun whileDeliveringTheOnlineServiceSendsTheRidersFixes() {
        StandInApp.online()
        StandInApp.signIn("rider2@example.com")
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val order = "01JD0SEED00000000000000009"
        // The order is offered to rider 204, and the rider then accepts, picks up and starts
        // delivery over the rider API. Each call must return 200.
        val assignment = backend.offerOrder(order, "204")
        for (step in listOf("assignments/$assignment/accept", "orders/$order/pickup", "orders/$order/start-delivery")) {
            assertEquals(200, StandInApp.post("rider/$step"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Mid-delivery, the toggle shows busy and the map still waits for a first location.
            see(R.string.availability_title_busy)
            compose.onNodeWithText(text(R.string.map_waiting_location)).assertExists()
            // This install has not shown the location disclosure yet: Fix walks the rider through it.
            waitFor(hasTestTag("fix_location"))
            compose.onNodeWithTag("fix_location").performClick()
            see(R.string.location_disclosure_title)
            compose.onNodeWithTag("disclosure_accept").performClick()
            startService()
            see(R.string.tracking_waiting)
            locations.simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 13.73; longitude = 100.52; accuracy = 8f
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                },
            )
            // Runs the main looper so the location listeners receive the fix before the wait
            // begins.
            shadowOf(Looper.getMainLooper()).idle()
            // The service's reporter sends its first batch 5 s after it starts, then every 30 s.
            await(40) { backend.riders.getValue("204").points.isNotEmpty() }
            see(R.string.tracking_active_busy)
            // Formatting the string with an empty argument leaves only its fixed wording. Matching
            // it as a substring accepts any time that follows.
            waitFor(hasText(app.getString(R.string.tracking_last_sent, ""), substring = true))
            compose.onNodeWithText(text(R.string.map_waiting_location)).assertDoesNotExist()
        }
    }
}
