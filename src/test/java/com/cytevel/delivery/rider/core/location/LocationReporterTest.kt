/*
 * Feeds GPS fixes through Robolectric's LocationManager into LocationTracker and calls
 * LocationReporter.tick() by hand, checking which points reach the repository and what ReportState
 * shows. The test controls time through its own clock, whether the order is still being delivered
 * through status, and whether sending succeeds through online. The sent list records each batch
 * the repository accepted.
 */
package com.cytevel.delivery.rider.core.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.ActiveOrderRef
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.domain.repository.DeliveryTrackingRepository
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fixes come through LocationTracker and the fused-location stand-in from Robolectric's LocationManager. */
@RunWith(RobolectricTestRunner::class)
class LocationReporterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each fix() moves this forward 30 seconds, and the reporter reads it through clock.
     */
    private var now = Instant.parse("2025-03-01T10:00:00Z")
    private val clock = object : Clock() {
        override fun instant() = now
        override fun getZone() = ZoneOffset.UTC
        override fun withZone(zone: java.time.ZoneId) = this
    }
    private var status = OrderStatus.DELIVERING
    private var online = true
    private val sent = mutableListOf<List<LocationPoint>>()
    private val repository = object : DeliveryTrackingRepository {
        override suspend fun activeOrders() = AppResult.Success(listOf(ActiveOrderRef("o1", "CY-1", status)))
        // When offline, the batch is refused as Unreachable and not recorded, leaving the reporter
        // to keep it.
        override suspend fun report(points: List<LocationPoint>) =
            if (online) AppResult.Success(Unit).also { sent += points } else AppResult.Failure(AppError.Unreachable)
    }

    private fun fix(accuracy: Float, age: Duration = Duration.ZERO) {
        now += Duration.ofSeconds(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)) // past the tracker's minimum interval
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 13.73; longitude = 100.52; this.accuracy = accuracy
                // time sets the fix's age to now minus age, so a nonzero age makes the fix look
                // stale, while elapsedRealtimeNanos stays current.
                time = (now - age).toEpochMilli(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            },
        )
        // Runs the queued location callback so the tracker holds the fix before tick() is called.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun sendsFreshAccurateFixesWhileDeliveringAndKeepsThemWhenSendingFails() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tracker = LocationTracker(app, SystemLocationAccess(app))
        val reporter = LocationReporter(repository, tracker, clock)
        tracker.start(TrackingMode.ON_JOB, 30)

        fix(accuracy = 8f); reporter.tick()
        assertEquals(listOf(1), sent.map { it.size })
        // One fresh fix with 8 m accuracy goes out alone; the state names the active order and the
        // send time.
        assertEquals(ReportState(sharing = true, orderNumber = "CY-1", lastSentAt = now, pendingPoints = 0), reporter.state.value)
        val firstSend = now

        reporter.tick()                                                  // no new fix
        fix(accuracy = 500f); reporter.tick()                            // inaccurate
        fix(accuracy = 8f, age = Duration.ofMinutes(5)); reporter.tick() // stale
        // Each tick above skipped sending, so only the first batch exists.
        assertEquals(1, sent.size)

        online = false
        fix(accuracy = 8f); reporter.tick()
        // The failed point waits: pendingPoints is 1 and lastSentAt stays at the first send.
        assertEquals(ReportState(true, "CY-1", firstSend, pendingPoints = 1), reporter.state.value)
        online = true
        fix(accuracy = 8f); reporter.tick()
        // The next successful send carries the kept point plus the new one, a batch of 2.
        assertEquals(listOf(1, 2), sent.map { it.size })
        assertEquals(0, reporter.state.value.pendingPoints)

        status = OrderStatus.PICKED_UP
        fix(accuracy = 8f); reporter.tick()
        assertEquals(2, sent.size)
        // Once the order is only picked up, the fix is not sent and the state falls back to its
        // defaults.
        assertEquals(ReportState(), reporter.state.value)
    }
}
