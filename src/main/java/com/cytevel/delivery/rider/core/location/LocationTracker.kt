/*
 * Wraps the fused location provider so that one shared callback receives fixes, and publishes the
 * latest fix and a tracking status as StateFlows. start checks permission and system location
 * settings through LocationAccess. It then builds a LocationRequest from the mode and interval and
 * registers the callback on the main looper. stop and any reconfiguration remove that registration
 * first. The field current holds the mode and interval of the live registration, so repeated
 * identical start calls return early and stopUpdates skips removal when nothing is registered.
 * start and stop are synchronized, while the callback writes both flows as fixes arrive.
 */
package com.cytevel.delivery.rider.core.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Platform adapter over FusedLocationProviderClient.
 *
 * **Never requests permission.** Points are published as a [StateFlow].
 */
@Singleton
class LocationTracker @Inject constructor(
    @ApplicationContext context: Context,
    private val access: LocationAccess,
) {
    private val client = LocationServices.getFusedLocationProviderClient(context)

    private val _state = MutableStateFlow(TrackingState.STOPPED)
    val state: StateFlow<TrackingState> = _state.asStateFlow()

    private val _lastLocation = MutableStateFlow<LocationPoint?>(null)
    val lastLocation: StateFlow<LocationPoint?> = _lastLocation.asStateFlow()

    /**
     * Null whenever no registration is live; set only after requestLocationUpdates returns without
     * throwing.
     */
    private var current: Pair<TrackingMode, Int>? = null // mode + interval currently in use

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { location ->
                _lastLocation.value = location.toPoint()
                _state.value = TrackingState.ACTIVE
            }
        }
    }

    /** Start or reconfigure updates. No-op if both [mode] and [intervalSeconds] are unchanged. */
    @SuppressLint("MissingPermission") // guarded by access.hasPermission()
    @Synchronized
    fun start(mode: TrackingMode, intervalSeconds: Int) {
        // These checks run before the comparison with current, so losing permission or location
        // settings tears down an otherwise unchanged registration.
        when {
            !access.hasPermission() -> {
                stopUpdates()
                _state.value = TrackingState.PERMISSION_DENIED
                return
            }
            !access.isLocationEnabled() -> {
                stopUpdates()
                _state.value = TrackingState.LOCATION_DISABLED
                return
            }
        }

        val target = mode to intervalSeconds
        // The comparison uses the raw interval, before it is clamped. start(ON_JOB, 2) followed by
        // start(ON_JOB, 3) re-registers, although both end up at 5 seconds.
        if (current == target) return // already running with what we need

        stopUpdates()

        // For example, 30 seconds gives 30000 ms with a 15000 ms minimum update interval. 2
        // seconds is raised to 5, giving 5000 ms and a 2500 ms minimum.
        val intervalMillis = intervalSeconds.coerceAtLeast(MIN_INTERVAL_SECONDS) * 1_000L
        val priority = when (mode) {
            TrackingMode.ON_JOB -> Priority.PRIORITY_HIGH_ACCURACY
            TrackingMode.IDLE -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
        }
        val request = LocationRequest.Builder(priority, intervalMillis)
            .setMinUpdateIntervalMillis(intervalMillis / 2)
            .setMinUpdateDistanceMeters(if (mode == TrackingMode.ON_JOB) 0f else MIN_DISTANCE_METERS)
            // Points reported ON_JOB must be accurate; waitForAccurateLocation filters out coarse fixes.
            .setWaitForAccurateLocation(mode == TrackingMode.ON_JOB)
            .build()

        // Any exception is caught. current stays null because stopUpdates has already cleared it,
        // so the next start retries the registration.
        runCatching {
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }.onSuccess {
            current = target
            if (_lastLocation.value == null) _state.value = TrackingState.WAITING_FIX
        }.onFailure {
            // A SecurityException is rare, but the permission can be revoked between two calls.
            _state.value = TrackingState.PERMISSION_DENIED
        }
    }

    @Synchronized
    fun stop() {
        stopUpdates()
        _state.value = TrackingState.STOPPED
    }

    /**
     * current is cleared even if removal throws, so later calls treat the tracker as unregistered.
     */
    private fun stopUpdates() {
        if (current != null) {
            runCatching { client.removeLocationUpdates(callback) }
        }
        current = null
    }

    /**
     * Fields that the Location reports as absent become null. The epoch-millisecond time becomes
     * an Instant.
     */
    private fun Location.toPoint() = LocationPoint(
        latitude = latitude,
        longitude = longitude,
        accuracyMeters = if (hasAccuracy()) accuracy else null,
        bearing = if (hasBearing()) bearing else null,
        speedMetersPerSecond = if (hasSpeed()) speed else null,
        recordedAt = Instant.ofEpochMilli(time),
    )

    private companion object {
        const val MIN_INTERVAL_SECONDS = 5
        const val MIN_DISTANCE_METERS = 10f
    }
}
