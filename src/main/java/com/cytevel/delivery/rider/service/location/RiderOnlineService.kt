package com.cytevel.delivery.rider.service.location

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.cytevel.delivery.rider.core.location.LocationReporter
import com.cytevel.delivery.rider.core.location.LocationTracker
import com.cytevel.delivery.rider.core.location.TrackingMode
import com.cytevel.delivery.rider.core.location.TrackingPolicy
import com.cytevel.delivery.rider.core.notification.RiderNotifications
import com.cytevel.delivery.rider.core.realtime.JobWatcher
import com.cytevel.delivery.rider.core.realtime.WatchHolder
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Foreground service that keeps the rider **online** and shows the live "Online" notification.
 *
 * While running it:
 *  - holds the app-level realtime watch,
 *  - starts [LocationTracker] in IDLE mode at the synced interval (ON_JOB/30 s when BUSY),
 *  - reports fixes via [LocationReporter] while BUSY,
 *  - stops itself if the rider goes offline.
 */
@AndroidEntryPoint(Service::class)
class RiderOnlineService : Hilt_RiderOnlineService() {

    @Inject lateinit var riderRepository: RiderRepository
    @Inject lateinit var jobWatcher: JobWatcher
    @Inject lateinit var tracker: LocationTracker
    @Inject lateinit var reporter: LocationReporter
    @Inject lateinit var notifications: RiderNotifications
    @Inject lateinit var scope: CoroutineScope

    private var watchJob: Job? = null
    private var reportJob: Job? = null

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the rider has gone offline (or this is an explicit stop), shut down cleanly.
        val profile: RiderProfile? = riderRepository.profile.value
        val availability = profile?.availability
        // A sticky restart delivers a null intent; the stored profile alone then decides whether
        // to stay online.
        if (intent?.action == ACTION_STOP || availability == null || !availability.isOnline) {
            stopSelf()
            return START_NOT_STICKY
        }

        notifications.createChannels()

        // Promote to foreground immediately with a live notification; if the OS refuses, stop.
        val promoted = runCatching {
            // The location type is only passed on API 29 and above; older versions get 0.
            ServiceCompat.startForeground(
                this, RiderNotifications.ONLINE_NOTIFICATION_ID,
                notifications.onlineNotification(availability),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0,
            )
        }
        // START_NOT_STICKY keeps the system from restarting a service that cannot go foreground.
        if (promoted.isFailure) {
            stopSelf()
            return START_NOT_STICKY
        }

        jobWatcher.acquire(WatchHolder.SERVICE)

        // React to availability changes for the lifetime of the service.
        watchJob?.cancel()
        // onStartCommand can run several times, so any earlier collector is cancelled first.
        watchJob = scope.launch {
            riderRepository.profile
                .map { it?.availability to (it?.locationIntervalSeconds ?: RiderProfile.DEFAULT_LOCATION_INTERVAL_SECONDS) }
                .distinctUntilChanged()
                .collect { (state, interval) ->
                    if (state == null || !state.isOnline) { stopSelf(); return@collect }
                    notifications.updateOnline(state)
                    if (state == Availability.BUSY) {
                        tracker.start(TrackingMode.ON_JOB, TrackingPolicy.REPORT_INTERVAL_SECONDS)
                        startReporting()
                    } else {
                        tracker.start(TrackingMode.IDLE, interval)
                        stopReporting()
                    }
                }
        }

        return START_STICKY
    }

    /** Reports the current fix to the backend roughly every 30 seconds. */
    private fun startReporting() {
        // BUSY can be re-emitted when only the interval changes; this keeps a single report loop.
        if (reportJob?.isActive == true) return
        reportJob = scope.launch {
            // Each pass waits 5 s, ticks, then waits 25 s, so ticks land 5 s after start and then
            // every 30 s.
            while (isActive) {
                delay(FIRST_FIX_WAIT_MS) // give the tracker a moment for a first fix
                reporter.tick()
                delay(25_000L) // total ≈ one interval
            }
        }
    }

    private fun stopReporting() {
        reportJob?.cancel(); reportJob = null
        // stopReporting is not suspending, so reset runs on the injected scope, which is not
        // cancelled when the service is destroyed.
        scope.launch { reporter.reset() }
    }

    override fun onDestroy() {
        jobWatcher.release(WatchHolder.SERVICE)
        watchJob?.cancel()
        stopReporting()
        tracker.stop()
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "com.cytevel.delivery.rider.action.STOP_ONLINE"
        private const val FIRST_FIX_WAIT_MS = 5_000L
    }
}
