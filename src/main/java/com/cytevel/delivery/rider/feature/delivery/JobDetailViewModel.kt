/*
 * Runs the screen for one delivery job, identified by the orderId read from saved state. Loads
 * from the repository land in a private state flow, which is merged with the last location fix and
 * connectivity to form uiState. Realtime updates, poll and refresh all trigger reloads. Rider
 * actions go through either a confirmation step (onAction, then confirmAction) or the completion
 * form (onAction, then the form setters, then submitComplete), and both end in submit. Messages,
 * navigation requests and the exit signal are sent as one-shot events over buffered channels.
 */
package com.cytevel.delivery.rider.feature.delivery

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.isNetwork
import com.cytevel.delivery.rider.core.common.isSessionInvalid
import com.cytevel.delivery.rider.core.location.LocationTracker
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.core.realtime.OrderRealtimeEvent
import com.cytevel.delivery.rider.core.realtime.RealtimeClient
import com.cytevel.delivery.rider.core.utils.ImageKind
import com.cytevel.delivery.rider.core.utils.ImageProcessor
import com.cytevel.delivery.rider.domain.model.CompleteDeliveryForm
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.JobRoute
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.domain.repository.DeliveryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Detail of one delivery job: loads the order and its route, reloads on
 * realtime updates, and submits the rider's actions (pick up, start delivery,
 * complete).
 */
@HiltViewModel
internal class JobDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: DeliveryRepository,
    private val realtime: RealtimeClient,
    private val imageProcessor: ImageProcessor,
    locationTracker: LocationTracker,
    networkMonitor: NetworkMonitor
) : ViewModel() {

    /**
     * The route must supply orderId; a missing value throws during construction, so every other
     * member can assume it is set.
     */
    val orderId: String = savedStateHandle.get<String>("orderId")
        ?: throw IllegalArgumentException("JobDetailRoute.orderId missing")

    /**
     * Only this class writes local. Its myLocation and isNetworkOffline fields are always
     * overwritten in uiState, so values written to them here never reach the screen.
     */
    private val local = MutableStateFlow(JobDetailUiState())
    /**
     * Until combine first emits, uiState holds local.value without the location and connectivity
     * overlay. WhileSubscribed(5_000) keeps the upstream running for 5 s after the last collector
     * leaves. canAct and isNetworkOffline are read from uiState.value, not local.
     */
    val uiState: StateFlow<JobDetailUiState> = combine(
        local,
        locationTracker.lastLocation,
        networkMonitor.isOnline
    ) { state, fix, online ->
        state.copy(myLocation = fix, isNetworkOffline = !online)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), local.value)

    /**
     * receiveAsFlow hands each event to a single collector. Events sent while nothing collects
     * wait in the buffer, and send suspends once the buffer is full.
     */
    private val _messages = Channel<UiText>(Channel.BUFFERED)
    val messages = _messages.receiveAsFlow()

    private val _navigation = Channel<NavigationRequest>(Channel.BUFFERED)
    val navigation = _navigation.receiveAsFlow()

    private val _exit = Channel<JobDetailExit>(Channel.BUFFERED)
    val exit = _exit.receiveAsFlow()

    /**
     * The first load shows the full-screen loading state; realtime-triggered reloads do not.
     */
    init {
        load(initial = true)
        viewModelScope.launch {
            realtime.orderEvents(orderId).filterIsInstance<OrderRealtimeEvent.Updated>()
                .collect { event ->
                    // A cancellation gets an explicit message; the reload
                    // then re-reads the order either way.
                    if (event.status == OrderStatus.CANCELLED.apiValue) {
                        _messages.send(UiText.Res(R.string.delivery_order_cancelled))
                    }
                    // Every Updated event causes a quiet reload, whatever its status.
                    load(initial = false)
                }
        }
    }

    /** Periodic reload; skipped once the order is terminal or gone. */
    fun poll() {
        // isGone is set when the order returns 403 or 404 without an invalid session, so polling
        // then stops until a successful load clears it.
        if (local.value.detail?.isTerminal == true || local.value.isGone) return
        load(initial = false)
    }

    /**
     * A pull refresh raises isRefreshing and, on failure, reports the error as a message if a
     * detail is still shown.
     */
    fun refresh() = load(initial = false, pull = true)

    /**
     * Each call launches its own request with no deduplication, so overlapping loads are possible
     * and whichever finishes last writes the state.
     */
    private fun load(initial: Boolean, pull: Boolean = false) {
        if (pull) local.update { it.copy(isRefreshing = true) }
        if (initial) local.update { it.copy(isLoading = true, loadError = null) }
        viewModelScope.launch {
                when (val result = repository.detail(orderId)) {
                    is AppResult.Success -> {
                        // Captured before the update so the food-ready transition can be detected.
                        // For example, if previous.isWaitingForFood is true, the new one is false
                        // and the status is RIDER_ASSIGNED, one message is sent.
                        val previous = local.value.detail
                        local.update {
                            it.copy(
                                detail = result.data,
                                isLoading = false,
                                isRefreshing = false,
                                loadError = null,
                                isGone = false
                            )
                        }
                        // The food became ready since the last load: tell
                        // the rider.
                        if (previous?.isWaitingForFood == true &&
                            !result.data.isWaitingForFood &&
                            result.data.status == OrderStatus.RIDER_ASSIGNED
                        ) {
                            _messages.send(UiText.Res(R.string.delivery_food_ready))
                        }
                        // The route endpoints feed navigation; a terminal
                        // order has nothing left to navigate to.
                        if (!result.data.isTerminal) loadRoute()
                    }
                    is AppResult.Failure -> {
                        // Nothing loaded yet and the device is offline: fall
                        // back to the cached detail.
                        val error = result.error
                        // The cache is tried only when nothing is on screen and the error is a
                        // network one. A cache miss falls through to the normal error handling
                        // below, and a hit returns early without touching isGone.
                        if (local.value.detail == null && error.isNetwork()) {
                            repository.cachedDetail(orderId)?.let { cached ->
                                local.update {
                                    it.copy(
                                        detail = cached,
                                        isLoading = false,
                                        isRefreshing = false,
                                        loadError = null
                                    )
                                }
                                return@launch
                            }
                        }
                        // For example, a 404 gives gone = true, which sets loadError even over a
                        // shown detail and stops poll. A 500 with a detail already shown leaves
                        // loadError null.
                        val gone = error.isGone()
                        local.update {
                            it.copy(
                                isLoading = false,
                                isRefreshing = false,
                                // A failed reload keeps a standing detail on
                                // screen; a gone order always shows the error.
                                loadError = if (it.detail != null && !gone) null
                                else ErrorMessageMapper.toUiText(error),
                                isGone = gone
                            )
                        }
                        // A message is sent only when the detail stays visible; otherwise
                        // loadError already shows the error.
                        if (pull && !gone && local.value.detail != null) {
                            _messages.send(ErrorMessageMapper.toUiText(error))
                        }
                    }
                }
        }
    }

    /**
     * A failed route request leaves the standing route unchanged and returns null, so callers can
     * pick their own fallback.
     */
    private suspend fun loadRoute(): JobRoute? {
        val result = repository.route(orderId)
        if (result is AppResult.Success) {
            local.update { it.copy(route = result.data) }
        }
        return (result as? AppResult.Success)?.data
    }

    /**
     * Emits a navigation request to the restaurant or to the dropoff. The
     * route is re-fetched first; the standing route and the detail's own
     * locations are the fallbacks.
     */
    fun navigate(toCustomer: Boolean) {
        viewModelScope.launch {
            // Fallback order is the fresh route, then the standing route, then the detail's own
            // location. The second field comes only from a route, so it is null when neither route
            // exists.
            val route = loadRoute() ?: local.value.route
            val detail = local.value.detail
            val request = if (toCustomer) {
                NavigationRequest(
                    route?.dropoff ?: detail?.dropoff?.location,
                    route?.navigateToDropoff
                )
            } else {
                NavigationRequest(
                    route?.restaurant ?: detail?.restaurant?.location,
                    route?.navigateToRestaurant
                )
            }
            _navigation.send(request)
        }
    }

    fun onAction(action: DeliveryAction) {
        // COMPLETE opens a new, empty form, replacing any open one. The other actions only ask for
        // confirmation and call nothing yet.
        if (!uiState.value.canAct) return
        when (action) {
            DeliveryAction.COMPLETE -> local.update { it.copy(completeForm = CompleteFormState()) }
            else -> local.update { it.copy(confirming = action) }
        }
    }

    fun dismissConfirm() = local.update { it.copy(confirming = null) }

    fun confirmAction() {
        // confirming is cleared before submit so the dialog closes even when submit returns early
        // because a submission is running or the device is offline.
        val action = local.value.confirming ?: return
        local.update { it.copy(confirming = null) }
        submit(action) { repository.advance(orderId, action) }
    }

    fun dismissComplete() = local.update { it.copy(completeForm = null) }

    fun setCashCollected(value: Boolean) = updateForm { it.copy(cashCollected = value) }

    /**
     * A 600-character note keeps its first 500 characters.
     */
    fun setNote(value: String) = updateForm { it.copy(note = value.take(NOTE_MAX)) }

    fun removeProof() = updateForm { it.copy(proof = null) }

    /**
     * Prepares the picked photo as delivery proof. If it cannot be prepared,
     * the previous proof stays and the rider is told.
     */
    fun onProofPicked(uri: Uri) {
        // updateForm does nothing while no form is open. If the form is dismissed during
        // preparation, the result is dropped, though a failure message is still sent.
        updateForm { it.copy(preparingProof = true) }
        viewModelScope.launch {
            val image = imageProcessor.prepare(uri, ImageKind.DELIVERY_PROOF)
            updateForm { it.copy(proof = image ?: it.proof, preparingProof = false) }
            if (image == null) _messages.send(UiText.Res(R.string.delivery_proof_failed))
        }
    }

    fun submitComplete() {
        val form = local.value.completeForm ?: return
        val detail = local.value.detail ?: return
        // Submitting waits until proof preparation finishes, so the form never goes out with a
        // stale proof.
        if (form.preparingProof) return
        // When the order has cash to collect, completion requires the rider to confirm it. The
        // message is sent in a coroutine because send is a suspending call.
        if (detail.money.cashToCollect != null && !form.cashCollected) {
            viewModelScope.launch {
                _messages.send(UiText.Res(R.string.error_cod_payment_required))
            }
            return
        }
        submit(DeliveryAction.COMPLETE) {
            repository.complete(
                orderId,
                CompleteDeliveryForm(form.cashCollected, form.note, form.proof)
            )
        }
    }

    /**
     * A no-op when no form is open, so late callbacks cannot recreate a dismissed form.
     */
    private fun updateForm(block: (CompleteFormState) -> CompleteFormState) {
        local.update { state ->
            state.completeForm?.let { state.copy(completeForm = block(it)) } ?: state
        }
    }

    private fun submit(
        action: DeliveryAction,
        call: suspend () -> AppResult<JobDetail>
    ) {
        // Only one submission runs at a time. submitting is set synchronously below, so a second
        // tap sees it at once.
        if (local.value.submitting != null) return
        if (uiState.value.isNetworkOffline) {
            viewModelScope.launch { _messages.send(UiText.Res(R.string.error_no_connection)) }
            return
        }
        local.update { it.copy(submitting = action) }
        viewModelScope.launch {
            when (val result = call()) {
                is AppResult.Failure -> {
                    // The form stays open after a failure, so the rider can retry with the same
                    // inputs.
                    local.update { it.copy(submitting = null) }
                    // An error on the proof field gets its own wording.
                    val error = result.error
                    // A proof rejection is an HTTP error whose field errors contain the
                    // FIELD_PROOF key.
                    val proofRejected = error is AppError.Http &&
                        error.fieldErrors?.containsKey(FIELD_PROOF) == true
                    _messages.send(
                        if (proofRejected) UiText.Res(R.string.delivery_proof_rejected)
                        else ErrorMessageMapper.toUiText(error)
                    )
                    // Reload so the screen shows the current state.
                    load(initial = false)
                }
                is AppResult.Success -> {
                    // The server's detail replaces the local one and the form closes. The exit is
                    // signalled only when the new status is DELIVERED.
                    local.update { it.copy(detail = result.data, submitting = null, completeForm = null) }
                    _messages.send(UiText.Res(getSuccessMessage(action)))
                    if (result.data.status == OrderStatus.DELIVERED) {
                        _exit.send(JobDetailExit.DELIVERED)
                    }
                }
            }
        }
    }

    /**
     * Maps the submitted action to the string shown after a successful submission.
     */
    fun getSuccessMessage(action: DeliveryAction) = when (action) {
        DeliveryAction.PICK_UP -> R.string.delivery_picked_up
        DeliveryAction.START_DELIVERY -> R.string.delivery_started
        DeliveryAction.COMPLETE -> R.string.delivery_completed
    }

    /**
     * A 403 or 404 means the order is gone; a 403 caused by an invalid
     * session does not count.
     */
    private fun AppError.isGone(): Boolean =
        this is AppError.Http && (this.status == 404 || this.status == 403) &&
            !isSessionInvalid()

    companion object {
        // Upper bound on the note length that setNote enforces.
        const val NOTE_MAX = 500
        // Field-error key that selects the proof-rejected message in submit.
        private const val FIELD_PROOF = "proof_image"

        /** Interval for [poll]. */
        const val POLL_INTERVAL_MS = 30_000L
    }
}
