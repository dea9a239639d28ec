/*
 * Drives the health-check screen by running a check on creation and on each check() call. Every
 * run publishes Checking and then Healthy or Failed through health. The realtime connection state
 * and the stored session are exposed as read-only flows, and the realtime diagnostics calls go
 * straight to the client.
 */
package com.cytevel.delivery.rider.feature.devtools

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.realtime.RealtimeClient
import com.cytevel.delivery.rider.core.realtime.RealtimeState
import com.cytevel.delivery.rider.domain.repository.HealthRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HealthCheckViewModel @Inject constructor(
    private val healthRepository: HealthRepository,
    private val realtimeClient: RealtimeClient,
    sessionStore: SessionStore,
) : ViewModel() {

    val realtime: StateFlow<RealtimeState> = realtimeClient.state

    private val _health = MutableStateFlow<HealthCheckState>(HealthCheckState.Checking)
    val health: StateFlow<HealthCheckState> = _health.asStateFlow()

    /** The current session, or null. */
    val session: StateFlow<Session?> = sessionStore.session
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    init {
        check()
    }

    fun testRealtime() = realtimeClient.connectForDiagnostics()

    fun disconnectRealtime() = realtimeClient.disconnect()

    /**
     * Checking is set synchronously before launching, so the UI shows progress at once. Each call
     * launches another coroutine without cancelling earlier ones.
     */
    fun check() {
        _health.value = HealthCheckState.Checking
        viewModelScope.launch {
            _health.value = when (val result = healthRepository.check()) {
                is AppResult.Success -> HealthCheckState.Healthy(result.data)
                is AppResult.Failure ->
                    HealthCheckState.Failed(ErrorMessageMapper.toUiText(result.error), result.error.toString())
            }
        }
    }
}
