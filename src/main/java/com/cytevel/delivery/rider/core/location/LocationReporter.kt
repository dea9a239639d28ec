package com.cytevel.delivery.rider.core.location

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.cytevel.delivery.rider.domain.repository.DeliveryTrackingRepository
import java.time.Clock
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shares the rider's location while one of their orders is in a [TrackingPolicy.REPORT_STATUSES]
 * status. Each [tick] queues the tracker's latest fix (unless stale, inaccurate or already
 * queued), keeps at most [TrackingPolicy.MAX_PENDING_POINTS] and sends the batch; a failed send
 * keeps the batch for the next tick.
 */
@Singleton
class LocationReporter @Inject constructor(
    private val deliveryTrackingRepository: DeliveryTrackingRepository,
    private val tracker: LocationTracker,
    private val clock: Clock,
) {
    private val _state = MutableStateFlow(ReportState())
    val state: StateFlow<ReportState> = _state.asStateFlow()

    private val mutex = Mutex()
    private val pending = ArrayDeque<LocationPoint>()
    private var lastQueuedAt: Instant? = null

    suspend fun tick() = mutex.withLock {
        val current = _state.value
        val (sharing, orderNumber) = when (val orders = deliveryTrackingRepository.activeOrders()) {
            is AppResult.Success -> orders.data.firstOrNull { it.status in TrackingPolicy.REPORT_STATUSES }
                .let { (it != null) to it?.orderNumber }
            // Orders unreadable (offline, say): the last answer stands, so fixes keep queueing.
            is AppResult.Failure -> current.sharing to current.orderNumber
        }
        if (!sharing) {
            clear()
            return@withLock
        }
        tracker.lastLocation.value?.let(::queue)
        var lastSentAt = current.lastSentAt
        if (pending.isNotEmpty() && deliveryTrackingRepository.report(pending.toList()) is AppResult.Success) {
            pending.clear()
            lastSentAt = clock.instant()
        }
        _state.value = ReportState(sharing = true, orderNumber = orderNumber, lastSentAt = lastSentAt, pendingPoints = pending.size)
    }

    /** Stops sharing and drops the queue. */
    suspend fun reset() = mutex.withLock { clear() }

    private fun clear() {
        pending.clear()
        _state.value = ReportState()
    }

    private fun queue(point: LocationPoint) {
        if (point.recordedAt < clock.instant() - TrackingPolicy.MAX_POINT_AGE) return
        if ((point.accuracyMeters ?: 0f) > TrackingPolicy.MAX_ACCURACY_METERS) return
        // The tracker has had no new fix since the last tick.
        if (point.recordedAt == lastQueuedAt) return
        lastQueuedAt = point.recordedAt
        pending.addLast(point)
        while (pending.size > TrackingPolicy.MAX_PENDING_POINTS) pending.removeFirst()
    }
}
