package com.cytevel.delivery.rider.core.realtime

import android.content.Context
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.core.notification.AppVisibility
import com.cytevel.delivery.rider.core.notification.JobAlertPlayer
import com.cytevel.delivery.rider.core.notification.RiderNotifications
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJob
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Watches for incoming offers and open jobs while at least one [WatchHolder] holds it:
 *
 *  - **Offers** — push plus a self-adjusting poll (20 s while realtime is down, 60 s while it
 *    is connected).
 *  - **The open-job pool** — re-polled like offers, and re-checked whenever the rider's
 *    active-job list changes.
 *
 * New work is announced with the alert sound and, while the app is in the background, a
 * notification. [acquire]/[release] ref-count the holders.
 */
@Singleton
class JobWatcher @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val jobRepository: JobRepository,
    internal val riderRepository: RiderRepository,
    internal val realtime: RealtimeClient,
    private val networkMonitor: NetworkMonitor,
    private val settingsStore: AppSettingsStore,
    private val visibility: AppVisibility,
    private val notifications: RiderNotifications,
    private val player: JobAlertPlayer,
    private val scope: CoroutineScope,
) {
    /**
     * A set, so acquiring the same holder twice counts once and one release drops it.
     */
    private val holders = mutableSetOf<WatchHolder>()
    private var jobs: List<Job> = emptyList()
    private val refreshMutex = Mutex()

    private val seenOffers = mutableSetOf<String>()
    private val seenOpenJobs = mutableSetOf<String>()

    private val _incomingOffer = MutableStateFlow<JobOffer?>(null)
    /** The offer to show, or null. */
    val incomingOffer: StateFlow<JobOffer?> = _incomingOffer.asStateFlow()

    private val _incomingOpenJob = MutableStateFlow<OpenJob?>(null)
    /** The open job to show, or null. */
    val incomingOpenJob: StateFlow<OpenJob?> = _incomingOpenJob.asStateFlow()

    /**
     * Both methods lock this object, so start() and stop() run once per change between idle and
     * held.
     */
    @Synchronized
    fun acquire(holder: WatchHolder) {
        val wasIdle = holders.isEmpty()
        holders.add(holder)
        if (wasIdle) start()
    }

    @Synchronized
    fun release(holder: WatchHolder) {
        holders.remove(holder)
        if (holders.isEmpty()) stop()
    }

    /** Clears the shown offer (only the one with [assignmentId] when given) and silences the alert. */
    fun dismissOffer(assignmentId: String? = null) {
        _incomingOffer.update {
            // A null id clears whatever is shown; a non-matching id leaves it shown.
            if (assignmentId == null || it?.assignmentId == assignmentId) null else it
        }
        // The notification and sound stop even when the id did not match the shown offer.
        notifications.cancelNewJob()
        player.stop()
    }

    /** Clears the shown open job (only the one with [orderId] when given) and silences the alert. */
    fun dismissOpenJob(orderId: String? = null) {
        _incomingOpenJob.update {
            if (orderId == null || it?.orderId == orderId) null else it
        }
        notifications.cancelNewJob()
        player.stop()
    }

    /** Runs a full refresh in the background. */
    fun refreshNow() {
        scope.launch { refreshAll() }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun start() {
        // Captured once; each event reads its current value.
        val profile = riderRepository.profile
        jobs = listOf(
            // Push: offers on the rider's channel.
            scope.launch { watchAssignmentOffers(profile) },
            // Push: status updates of the rider's own jobs, on each active job's order channel.
            scope.launch {
                jobRepository.activeJobs
                    .orderIds()
                    .distinctUntilChanged()
                    .transformLatest { orderIds -> emitOrderEvents(this, orderIds) }
                    .collect(OrderEventCollector(this@JobWatcher))
            },
            // Push: open-job changes in the service area of an available rider.
            scope.launch { watchOpenJobs(profile) },
            // Account status changes (for example, approval) refresh everything.
            scope.launch { watchProfile(profile) },
            // While online, refresh every two minutes; going offline refreshes once.
            scope.launch { watchOnline(profile) },
            // Any change to the rider's active-job list re-checks the open-job pool.
            scope.launch {
                jobRepository.activeJobs
                    .map { list -> list.map { it.orderId }.toSet() }
                    .distinctUntilChanged()
                    .flatMapLatest { orderIds -> realtime.state.map { orderIds } }
                    .collect { refreshOpenJobs() }
            },
            // Availability changes refresh everything; leaving AVAILABLE drops the shown open job.
            scope.launch {
                profile.availability()
                    .distinctUntilChanged()
                    .drop(1)
                    .onEach { availability -> if (availability != Availability.AVAILABLE) dismissOpenJob() }
                    .collect(AvailabilityChangeCollector(this@JobWatcher))
            },
            // Network: reconnect and refresh as soon as the connection comes back.
            scope.launch {
                // Only an offline-to-online change triggers a refresh; the value at start does
                // nothing.
                TrueValuesFlow(
                    networkMonitor.isOnline
                        .distinctUntilChanged()
                        .drop(1),               // skip the initial emission
                ).collect(ReconnectCollector(this@JobWatcher))
            },
            // Self-adjusting poll. First pass is immediate; subsequent passes back off when
            // realtime is connected and tighten when it is not.
            scope.launch {
                while (isActive) {
                    refreshAll()
                    // The state is read after the refresh, so the wait matches the connection as
                    // it stands then.
                    val interval = if (realtime.state.value == RealtimeState.CONNECTED) {
                        POLL_CONNECTED_MS
                    } else {
                        POLL_DISCONNECTED_MS
                    }
                    delay(interval)
                    // Reconnect runs after each wait, so it first runs 20 or 60 s after start, not
                    // at start.
                    realtime.reconnectIfNeeded()
                }
            },
        )
    }

    private fun stop() {
        jobs.forEach { it.cancel() }
        jobs = emptyList()
        // Clearing the seen sets means the next start() alerts again for work that is still
        // listed.
        seenOffers.clear()
        seenOpenJobs.clear()
        _incomingOffer.value = null
        _incomingOpenJob.value = null
        player.stop()
    }

    internal suspend fun refreshAll() {
        refreshMutex.withLock {
            val profile = riderRepository.profile.value
            // withLock is inline, so this return leaves refreshAll and the lock is still released.
            if (profile == null || !profile.isApproved) return

            // Offers are checked regardless of availability.
            refreshOffersLocked(alert = true)

            // Active jobs and the open-job pool are skipped while offline.
            if (profile.availability == Availability.OFFLINE) return
            jobRepository.refreshActive()
            refreshOpenJobsLocked()
        }
    }

    /**
     * Mutex is not reentrant, so code already holding refreshMutex must call the Locked variants;
     * calling this from inside the lock would suspend forever.
     */
    internal suspend fun refreshOffers(alert: Boolean) = refreshMutex.withLock {
        refreshOffersLocked(alert)
    }

    internal suspend fun refreshOpenJobs() = refreshMutex.withLock {
        refreshOpenJobsLocked()
    }

    private suspend fun refreshOffersLocked(alert: Boolean) {
        val result = jobRepository.refreshOffers()
        if (result !is AppResult.Success) return

        val offers = result.data
        // Fresh offers are picked before the whole list is marked seen, so each assignment alerts
        // at most once until stop() clears the set.
        val freshOffers = offers.filterNot { it.assignmentId in seenOffers }
        seenOffers += offers.map { it.assignmentId }

        // Drop a displayed offer the server no longer lists.
        _incomingOffer.update { current ->
            if (current == null || offers.any { it.assignmentId == current.assignmentId }) {
                current
            } else {
                null
            }
        }

        // Offers without an expiry sort last.
        val newest = freshOffers.maxByOrNull { it.expiresAt ?: Instant.MIN } ?: return
        // With alert false, the fresh offers are still marked seen above, so they will never alert
        // later.
        if (!alert) return

        _incomingOffer.value = newest
        announce(title = offerTitle(newest), body = offerBody(newest))
    }

    private suspend fun refreshOpenJobsLocked() {
        val result = jobRepository.refreshOpenJobs()
        val data = (result as? AppResult.Success)?.data ?: return

        val openJobs = data.jobs
        // Drop a displayed job the server no longer lists.
        _incomingOpenJob.update { current ->
            if (current == null || openJobs.any { it.orderId == current.orderId }) current else null
        }

        // Jobs are only marked seen once the rider can take them, so they still alert later.
        if (!data.canTakeJobs ||
            riderRepository.profile.value?.availability != Availability.AVAILABLE
        ) {
            return
        }

        val freshJobs = openJobs.filterNot { it.orderId in seenOpenJobs }
        seenOpenJobs += openJobs.map { it.orderId }
        // Ready-for-pickup jobs first, then the nearest restaurant; unknown distance last.
        val nearest = freshJobs.minWithOrNull(
            compareBy<OpenJob> { it.status != OrderStatus.READY_FOR_PICKUP }
                .thenBy { it.distanceToRestaurantKm ?: Double.MAX_VALUE },
        ) ?: return

        // A new job never replaces a shown offer or open job, but the sound and notification below
        // still fire.
        if (_incomingOffer.value == null && _incomingOpenJob.value == null) {
            _incomingOpenJob.value = nearest
        }
        announce(title = openJobTitle(freshJobs.size), body = openJobBody(nearest))
    }

    /** Posts a notification for a status update of one of the rider's jobs while in the background. */
    internal fun announceJobUpdate(event: OrderRealtimeEvent.Updated, before: List<ActiveJob>) {
        if (visibility.foreground.value) return
        val job = before.firstOrNull { it.orderId == event.orderId }
        // The number is empty when the job was not in the list before the refresh.
        val number = job?.orderNumber ?: ""
        when (event.status) {
            // Ready for pickup posts the food-ready text; statuses other than it and CANCELLED post
            // nothing.
            OrderStatus.READY_FOR_PICKUP.apiValue ->
                notifications.postJobUpdate(
                    context.getString(R.string.notification_food_ready_title, number),
                    context.getString(R.string.notification_food_ready_body, job?.restaurant?.name ?: ""),
                    event.orderId,
                )
            OrderStatus.CANCELLED.apiValue ->
                notifications.postJobUpdate(
                    context.getString(R.string.notification_cancelled_title, number),
                    context.getString(R.string.notification_cancelled_body),
                    null,
                )
        }
    }

    private suspend fun announce(title: String, body: String) {
        // The sound always plays; the notification only while the app is in the background.
        player.play(settingsStore.settings.first())
        if (!visibility.foreground.value) {
            notifications.postNewJob(title, body)
        }
    }

    private fun offerTitle(offer: JobOffer): String =
        context.getString(R.string.job_offer_notification_title, offer.orderNumber ?: "")

    private fun offerBody(offer: JobOffer): String =
        context.getString(
            R.string.job_notification_body,
            offer.restaurant.name,
            offer.money.riderFee?.let { MoneyFormatter.format(it, offer.money.currency) } ?: "-",
        )

    private fun openJobTitle(count: Int): String =
        context.resources.getQuantityString(R.plurals.job_open_notification_title, count, count)

    private fun openJobBody(job: OpenJob): String =
        context.getString(
            R.string.job_notification_body,
            job.restaurant.name,
            job.money.riderFee?.let { MoneyFormatter.format(it, job.money.currency) } ?: "-",
        )

    private companion object {
        // Poll interval while realtime is connected.
        const val POLL_CONNECTED_MS = 60_000L
        // Poll interval while realtime is disconnected.
        const val POLL_DISCONNECTED_MS = 20_000L
    }
}
