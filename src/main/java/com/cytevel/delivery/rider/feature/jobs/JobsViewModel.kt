/*
 * Builds the rider's jobs screen state and runs job actions such as accepting, claiming and
 * rejecting. `uiState` merges the locally edited `JobsUiState` with repository lists, the rider
 * profile, connectivity and a one-second clock. Actions go through `submit`, which blocks
 * duplicates per id, checks connectivity, marks the id busy, calls the repository and sends one
 * message to `messages`. Offers and open jobs from the watcher are dismissed only after the
 * outcomes handled in each action.
 */
package com.cytevel.delivery.rider.feature.jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.core.realtime.JobWatcher
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJob
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class JobsViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    private val watcher: JobWatcher,
    riderRepository: RiderRepository,
    networkMonitor: NetworkMonitor,
    private val clock: Clock,
) : ViewModel() {

    /**
     * Holds the fields the screen itself changes (tab, refreshing, rejecting, submitting);
     * `uiState` overwrites the list, profile, network and time fields on every emission.
     */
    private val local = MutableStateFlow(JobsUiState())

    /** Emits the current instant once a second. */
    private val ticker = flow {
        // The loop ends when the collecting coroutine is cancelled, so the ticker stops when
        // `uiState` loses its subscribers.
        while (currentCoroutineContext().isActive) {
            emit(clock.instant())
            delay(1_000)
        }
    }

    // Intermediate combine keeps the full chain under the five-flow overload.
    private val lists = combine(
        jobRepository.offers,
        jobRepository.openJobs,
        jobRepository.activeJobs,
    ) { offers, open, active ->
        Triple(offers, open, active)
    }

    /**
     * The `now` field makes this recompute every second. `WhileSubscribed(5_000)` keeps the
     * upstream flows running for 5 s after the last collector leaves. Until the first combined
     * value, readers see `local.value` with default lists and flags.
     */
    val uiState: StateFlow<JobsUiState> = combine(
        local,
        lists,
        riderRepository.profile,
        networkMonitor.isOnline,
        ticker,
    ) { state, (offers, open, active), profile, online, now ->
        state.copy(
            offers = offers,
            openJobs = open,
            activeJobs = active,
            availability = profile?.availability ?: Availability.UNKNOWN,
            isApproved = profile?.isApproved ?: false,
            isNetworkOffline = !online,
            now = now,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), local.value)

    val incomingOffer: StateFlow<JobOffer?> = watcher.incomingOffer

    val incomingOpenJob: StateFlow<OpenJob?> = watcher.incomingOpenJob

    /**
     * A buffered channel lets `send` return without waiting for the screen, and `receiveAsFlow`
     * hands each message to only one collector.
     */
    private val _messages = Channel<UiText>(Channel.BUFFERED)
    val messages: Flow<UiText> = _messages.receiveAsFlow()

    fun selectTab(tab: JobsTab) = local.update { it.copy(tab = tab) }

    fun refresh() {
        // Ignores a second refresh while one is in progress.
        if (local.value.isRefreshing) return
        local.update { it.copy(isRefreshing = true) }
        // The three refreshes run one after another, and `isRefreshing` is cleared only after all
        // three return.
        viewModelScope.launch {
            jobRepository.refreshOffers()
            jobRepository.refreshOpenJobs()
            jobRepository.refreshActive()
            local.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * The offer leaves the watcher only on success, so after a failure the incoming offer is still
     * shown.
     */
    fun accept(offer: JobOffer) = submit(offer.assignmentId, R.string.job_accepted) {
        jobRepository.accept(offer.assignmentId)
            .also { if (it is AppResult.Success) watcher.dismissOffer(offer.assignmentId) }
    }

    fun claim(orderId: String) = submit(orderId, R.string.job_accepted) {
        // Unlike accept, the open job is dismissed whether the claim succeeds or fails.
        jobRepository.claim(orderId)
            .also { watcher.dismissOpenJob(orderId) }
    }

    fun dismissIncomingOpenJob(orderId: String) = watcher.dismissOpenJob(orderId)

    // Rejection needs a reason, so the offer is held until confirmReject.
    fun startReject(offer: JobOffer) = local.update { it.copy(rejecting = offer) }

    fun cancelReject() = local.update { it.copy(rejecting = null) }

    fun confirmReject(reason: String?) {
        // Does nothing if `startReject` was not called first. `rejecting` is cleared before the
        // call, so the reason dialog closes right away.
        val offer = local.value.rejecting ?: return
        local.update { it.copy(rejecting = null) }
        submit(offer.assignmentId, R.string.job_rejected) {
            jobRepository.reject(offer.assignmentId, reason)
                .also { if (it is AppResult.Success) watcher.dismissOffer(offer.assignmentId) }
        }
    }

    /** Dismisses the incoming offer without calling the repository. */
    fun dismissIncoming(offer: JobOffer) = watcher.dismissOffer(offer.assignmentId)

    private fun submit(id: String, success: Int, call: suspend () -> AppResult<Unit>) {
        // A busy id blocks repeat calls, for example a second `accept` on "a1" while "a1" is still
        // in `submitting`.
        if (local.value.isSubmitting(id)) return
        // Offline is rejected before state is touched.
        if (uiState.value.isNetworkOffline) {
            // Sending happens in a coroutine because `send` is a suspend function.
            viewModelScope.launch { _messages.send(UiText.Res(R.string.error_no_connection)) }
            return
        }
        local.update { it.copy(submitting = it.submitting + id) }
        viewModelScope.launch {
            val outcome = call()
            // The id is removed before the message is sent, so the busy state ends whatever the
            // outcome.
            local.update { it.copy(submitting = it.submitting - id) }
            _messages.send(
                when (outcome) {
                    is AppResult.Success -> UiText.Res(success)
                    is AppResult.Failure -> ErrorMessageMapper.toUiText(outcome.error)
                },
            )
        }
    }
}
