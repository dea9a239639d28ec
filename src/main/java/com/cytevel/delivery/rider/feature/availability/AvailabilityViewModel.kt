package com.cytevel.delivery.rider.feature.availability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.location.LocationReporter
import com.cytevel.delivery.rider.core.location.LocationTracker
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import com.cytevel.delivery.rider.domain.usecase.CheckOnlineReadinessUseCase
import com.cytevel.delivery.rider.domain.usecase.OnlineReadiness
import com.cytevel.delivery.rider.service.location.RiderServiceController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the Go Online / Offline dashboard and owns the **online readiness** flow.
 *
 * Each readiness step is evaluated by [CheckOnlineReadinessUseCase]; when the rider is *not* ready
 * this VM decides what to do — show the disclosure dialog, ask for permission, or prompt to
 * enable location.
 *
 * Surfaces everything downstream needs:
 *  - [AvailabilityUiState.trackingState] / `lastLocation` / `report` for the status panel
 *  - [AvailabilityEvent.REQUEST_LOCATION_PERMISSION] / `REQUEST_NOTIFICATION_PERMISSION`
 */
@HiltViewModel
internal class AvailabilityViewModel @Inject constructor(
    private val riderRepository: RiderRepository,
    private val checkReadiness: CheckOnlineReadinessUseCase,
    private val settingsStore: AppSettingsStore,
    private val serviceController: RiderServiceController,
    networkMonitor: NetworkMonitor,
    tracker: LocationTracker,
    reporter: LocationReporter,
) : ViewModel() {

    private val local = MutableStateFlow(AvailabilityUiState())
    private val location =
        combine(tracker.state, tracker.lastLocation, reporter.state) { t, l, r -> Triple(t, l, r) }
    /**
     * Emits local.value until the combined flows produce, then keeps them collected for 5 seconds
     * after the last subscriber leaves, so a quick resubscribe reuses the running upstream.
     */
    val uiState: StateFlow<AvailabilityUiState> = combine(
        local,
        riderRepository.profile,
        networkMonitor.isOnline,
        location,
    ) { ui, profile, online, (tracking, location, report) ->
        ui.copy(
            profile = profile,
            isNetworkOffline = !online,
            trackingState = tracking,
            lastLocation = location,
            report = report,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), local.value)

    /**
     * Buffered so send does not suspend until the buffer fills; receiveAsFlow hands each message
     * to one collector only.
     */
    private val _messages = Channel<UiText>(Channel.BUFFERED)
    val messages = _messages.receiveAsFlow()

    /** One-shot events the screen turns into system dialogs. */
    private val _events = Channel<AvailabilityEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /** The Go Online / Offline switch — a request in either direction. */
    fun onToggle(wantOnline: Boolean) {
        if (local.value.isSubmitting) return
        if (wantOnline) goOnline()
        else local.update { it.copy(prompt = AvailabilityPrompt.CONFIRM_OFFLINE) }
    }

    /** "Enable location" tapped from the issue banner — re-runs the readiness ladder. */
    fun fixLocation() {
        viewModelScope.launch { handleReadiness { resumeTracking() } }
    }

    /** Rider cancelled a prompt. */
    fun dismissPrompt() = local.update { it.copy(prompt = null) }

    /** Rider accepted the disclosure — persist it, then continue the ladder. */
    fun onDisclosureAccepted() {
        local.update { it.copy(prompt = null) }
        viewModelScope.launch {
            // Persisted before proceed so the next readiness check no longer reports
            // NeedsDisclosure.
            settingsStore.setLocationDisclosureAccepted(true)
            proceed()
        }
    }

    /** Result of the OS runtime-permission request. */
    fun onPermissionResult(fineGranted: Boolean, coarseGranted: Boolean) {
        when {
            fineGranted -> proceed()
            // Approximate-only access does not continue the ladder; the rider is told precise
            // location is required.
            coarseGranted -> local.update { it.copy(prompt = AvailabilityPrompt.PRECISE_REQUIRED) }
            else -> local.update { it.copy(prompt = AvailabilityPrompt.PERMISSION_DENIED) }
        }
    }

    /** Rider confirmed they truly want to stop receiving orders. */
    fun confirmOffline() {
        local.update { it.copy(prompt = null) }
        submit(Availability.OFFLINE)
    }

    /** Reload the profile, re-sync the location service and re-check location blockers. */
    fun refresh() {
        viewModelScope.launch {
            // Profile is reloaded first so updateLocationIssue reads the fresh online state.
            riderRepository.refreshProfile()
            serviceController.sync()
            updateLocationIssue()
        }
    }

    /** Continue after the disclosure or permission step, depending on whether the rider is already online. */
    private fun proceed() {
        // A rider who is already online isn't *going* online — they fixed a blocker.
        val wasOnline = riderRepository.profile.value?.availability?.isOnline == true
        // An online rider passing disclosure or permission only resumes tracking; availability is
        // not submitted again.
        if (wasOnline) fixLocation() else goOnline()
    }

    /** Online requested from the Go Online toggle: run the full readiness ladder. */
    private fun goOnline() {
        if (local.value.isSubmitting) return
        viewModelScope.launch {
            handleReadiness { submit(Availability.AVAILABLE) }
        }
    }

    /**
     * Walk [CheckOnlineReadinessUseCase]: run [onReady] when everything passes; otherwise surface
     * the right prompt / permission request / message for the blocker.
     */
    private suspend fun handleReadiness(onReady: suspend () -> Unit) {
        when (val readiness = checkReadiness()) {
            OnlineReadiness.Ready -> onReady()
            OnlineReadiness.NoInternet -> _messages.send(UiText.Res(R.string.error_no_connection))
            OnlineReadiness.NotApproved -> _messages.send(UiText.Res(R.string.error_rider_not_active))
            OnlineReadiness.NeedsDisclosure ->
                local.update { it.copy(prompt = AvailabilityPrompt.LOCATION_DISCLOSURE) }
            // Both permission blockers lead to the same OS request; onPermissionResult decides
            // what follows.
            OnlineReadiness.NeedsPermission,
            OnlineReadiness.NeedsPrecisePermission ->
                _events.send(AvailabilityEvent.REQUEST_LOCATION_PERMISSION)
            OnlineReadiness.LocationDisabled ->
                local.update { it.copy(prompt = AvailabilityPrompt.LOCATION_DISABLED) }
        }
    }

    /** Re-sync the location service after the rider fixed a blocker. */
    private suspend fun resumeTracking() {
        serviceController.sync()
        updateLocationIssue()
    }

    /** Surface a location blocker only while the rider is online and the ladder finds one. */
    private suspend fun updateLocationIssue() {
        // A missing profile counts as offline.
        val online = riderRepository.profile.value?.availability?.isOnline == true
        // Offline riders never see a banner, and any earlier issue is cleared.
        val issue = if (!online) null
        else checkReadiness().takeIf { it in LOCATION_ISSUES }
        local.update { it.copy(locationIssue = issue) }
    }

    private fun submit(target: Availability) {
        // Also reached directly from confirmOffline, and goOnline's guard runs before the
        // suspending readiness check, so two launches can both get here; this check keeps a single
        // request in flight.
        if (local.value.isSubmitting) return
        // Set before launching so a call arriving before the coroutine runs is rejected.
        local.update { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            when (val result = riderRepository.setAvailability(target)) {
                is AppResult.Success -> {
                    // Brings the location service into line with the new availability.
                    serviceController.sync()
                    updateLocationIssue()
                    // Branches on the availability the server returned, not on the requested
                    // target.
                    if (result.data.isOnline) {
                        _messages.send(UiText.Res(R.string.availability_now_online))
                        // Notification permission is asked only after going online succeeds.
                        _events.send(AvailabilityEvent.REQUEST_NOTIFICATION_PERMISSION)
                    } else {
                        _messages.send(UiText.Res(R.string.availability_now_offline))
                    }
                }
                is AppResult.Failure -> {
                    _messages.send(ErrorMessageMapper.toUiText(result.error))
                    // Reload the profile after a failed change.
                    riderRepository.refreshProfile()
                }
            }
            // Reset after both success and failure, once the messages are sent.
            local.update { it.copy(isSubmitting = false) }
        }
    }

    /**
     * NoInternet and NotApproved are left out, so they surface only as messages, never as a
     * banner.
     */
    private companion object {
        /** Readiness blockers that a location-related banner can fix in place. */
        val LOCATION_ISSUES = setOf(
            OnlineReadiness.NeedsDisclosure,
            OnlineReadiness.NeedsPermission,
            OnlineReadiness.NeedsPrecisePermission,
            OnlineReadiness.LocationDisabled,
        )
    }
}
