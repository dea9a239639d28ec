package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.isNetwork
import com.cytevel.delivery.rider.core.common.map
import com.cytevel.delivery.rider.core.common.onSuccess
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toActiveJob
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.mapper.toOffer
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.data.remote.dto.RejectAssignmentRequestDto
import com.cytevel.delivery.rider.data.remote.dto.RiderDashboardDto
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJobs
import com.cytevel.delivery.rider.domain.model.RiderDashboard
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.builtins.ListSerializer

/**
 * Cache-backed [JobRepository] over the typed [RiderApi].
 *
 * It owns three in-memory StateFlows — offers, open jobs, and the active orders.
 * Accept/reject/claim all backfill via [afterJobChange] so a mutation immediately refreshes
 * the affected lists plus the rider profile.
 */
@Singleton
class JobRepositoryImpl @Inject constructor(
    private val api: RiderApi,
    private val apiCaller: ApiCaller,
    private val riderRepository: RiderRepository,
    private val cache: JsonCache,
) : JobRepository {

    private val _offers = MutableStateFlow<List<JobOffer>>(emptyList())
    private val _openJobs = MutableStateFlow<OpenJobs?>(null)
    private val _activeJobs = MutableStateFlow<List<ActiveJob>>(emptyList())

    override val offers: StateFlow<List<JobOffer>> = _offers.asStateFlow()
    override val openJobs: StateFlow<OpenJobs?> = _openJobs.asStateFlow()
    override val activeJobs: StateFlow<List<ActiveJob>> = _activeJobs.asStateFlow()

    /**
     * An assignment that toOffer maps to null is left out. A Success replaces the whole list, and
     * a Failure keeps the previous one.
     */
    override suspend fun refreshOffers(): AppResult<List<JobOffer>> =
        apiCaller.data { api.assignments(STATUS_OFFERED) }
            .map { items -> items.mapNotNull { it.toOffer() } }
            .onSuccess { _offers.value = it }

    override suspend fun refreshOpenJobs(): AppResult<OpenJobs> =
        apiCaller.raw { api.openJobs() }
            .map { it.toDomain() }
            .onSuccess { _openJobs.value = it }

    override suspend fun refreshActive(): AppResult<List<ActiveJob>> {
        val result = apiCaller.data { api.activeOrders() }
        when (result) {
            is AppResult.Success -> {
                // Persist the raw orders (offline-resume cache) before deriving the active list.
                cache.put(KEY_ACTIVE_ORDERS, ACTIVE_SERIALIZER, result.data)
            }
            is AppResult.Failure -> {
                // A failure keeps the live list. But if we have nothing live and the error is a
                // network one, serve the last cached orders so the rider can still see their
                // active load while offline.
                if (_activeJobs.value.isEmpty() && result.error.isNetwork()) {
                    // If nothing is cached, the live list stays empty.
                    cache.get(KEY_ACTIVE_ORDERS, ACTIVE_SERIALIZER)?.let { cached ->
                        _activeJobs.value = cached.map { it.toActiveJob() }
                    }
                }
                // This is still returned as a Failure even when the cached orders were just loaded
                // into the live list.
                return result
            }
        }
        return result.map { orders -> orders.map { it.toActiveJob() } }
            .onSuccess { _activeJobs.value = it }
    }

    // Single offered assignment. Adapts the wire AssignmentDto to a JobOffer; an assignment
    // without its nested order yields a failure.
    override suspend fun offer(assignmentId: String): AppResult<JobOffer> =
        when (val result = apiCaller.data { api.assignment(assignmentId) }) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data.toOffer()?.let { AppResult.Success(it) }
                ?: AppResult.Failure(AppError.Unexpected(IllegalStateException("Offer without order")))
        }

    /**
     * The also block runs afterJobChange whether the accept succeeded or failed. The offer is
     * dropped locally either way, and the refresh then brings back whatever the server still
     * lists. The caller gets the accept's own result.
     */
    override suspend fun accept(assignmentId: String): AppResult<Unit> =
        apiCaller.data { api.accept(assignmentId) }
            .map { }
            .also { afterJobChange(removedOffer = assignmentId) }

    override suspend fun reject(assignmentId: String, reason: String?): AppResult<Unit> {
        // A blank or whitespace-only reason becomes null, and a longer one is cut to REASON_MAX
        // characters. For example, "  late  " is sent as "late", and a 300-character reason is
        // sent as its first 255 characters.
        val trimmed = reason?.trim()?.takeIf { it.isNotEmpty() }?.take(REASON_MAX)
        val body = RejectAssignmentRequestDto(trimmed)
        return apiCaller.data { api.reject(assignmentId, body) }
            .map { }
            .also { afterJobChange(removedOffer = assignmentId) }
    }

    override suspend fun claim(orderId: String): AppResult<Unit> {
        // The claim result is held so that the local update and the refresh still run when the
        // claim fails. A failed claim's order comes back with refreshOpenJobs if the server still
        // lists it as open.
        val result = apiCaller.data { api.claim(orderId) }.map { }
        // Drop the claimed order from the local open list, then refresh everything.
        _openJobs.update { it?.copy(jobs = it.jobs.filterNot { job -> job.orderId == orderId }) }
        afterJobChange(removedOffer = null)
        return result
    }

    override suspend fun dashboard(): AppResult<RiderDashboard> {
        val result = apiCaller.data { api.dashboard() }
            .onSuccess { cache.put(KEY_DASHBOARD, RiderDashboardDto.serializer(), it) }
        // An offline landing serves the last dashboard rather than failing. Only a network
        // error can recover this way — any other error stays a Failure.
        if (result is AppResult.Failure && result.error.isNetwork()) {
            // With a network error and a cached dashboard, the caller gets a Success. With no
            // cached dashboard, the original Failure is returned.
            cache.get(KEY_DASHBOARD, RiderDashboardDto.serializer())?.let {
                return AppResult.Success(it.toDomain())
            }
        }
        return result.map { it.toDomain() }
    }

    /**
     * Only the in-memory flows are reset. Entries written to cache under KEY_ACTIVE_ORDERS and
     * KEY_DASHBOARD are kept.
     */
    override fun clear() {
        _offers.value = emptyList()
        _openJobs.value = null
        _activeJobs.value = emptyList()
    }

    /**
     * Backfill after an accept/reject/claim: drop the acted-on offer, then refresh the rider
     * profile and the three job lists. The refresh results are ignored — the mutation's own
     * result is what the caller sees.
     */
    private suspend fun afterJobChange(removedOffer: String?) {
        if (removedOffer != null) {
            _offers.update { current -> current.filterNot { it.assignmentId == removedOffer } }
        }
        // Any failure in these refreshes is ignored. Each refresh leaves its own flow unchanged on
        // failure.
        riderRepository.refreshProfile()
        refreshActive()
        refreshOffers()
        refreshOpenJobs()
    }

    private companion object {
        const val STATUS_OFFERED = "offered"
        const val REASON_MAX = 255
        // Offline-resume cache keys.
        private const val KEY_ACTIVE_ORDERS = "orders.active"
        private const val KEY_DASHBOARD = "dashboard"
        val ACTIVE_SERIALIZER = ListSerializer(OrderDto.serializer())
    }
}
