/*
 * Merges saved settings with connectivity into one state stream, passes session-end events through
 * unchanged, and keeps at most one deep link pending until the UI reports it handled.
 */
package com.cytevel.delivery.rider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.core.network.auth.SessionEndReason
import com.cytevel.delivery.rider.core.network.auth.SessionManager
import com.cytevel.delivery.rider.navigation.DeepLink

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * App-wide state: theme, offline banner and pending deep links.
 */
@HiltViewModel
class AppViewModel @Inject constructor(
    settingsStore: AppSettingsStore,
    networkMonitor: NetworkMonitor,
    sessionManager: SessionManager,
) : ViewModel() {

    /**
     * Emits only after both sources have produced a value, so until then collectors see the
     * default of system theme and not offline. Upstream stays collected for five seconds after the
     * last subscriber leaves, bridging short gaps such as configuration changes.
     */
    val uiState: StateFlow<AppUiState> = combine(
        settingsStore.settings,
        networkMonitor.isOnline,
    ) { settings, online ->
        AppUiState(themeMode = settings.themeMode, isOffline = !online)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppUiState())

    /**
     * Emits whenever the session ends unexpectedly (see [SessionManager]).
     */
    val sessionEnded: Flow<SessionEndReason> = sessionManager.endedUnexpectedly

    // ---- Deep links ----
    private val _deepLink = MutableStateFlow<DeepLink?>(null)
    val deepLink: StateFlow<DeepLink?> = _deepLink.asStateFlow()
    /**
     * A newer link replaces one not yet handled; clearing it stops a later collector from
     * receiving the same link again.
     */
    fun open(link: DeepLink) { _deepLink.value = link }
    fun onDeepLinkHandled() { _deepLink.value = null }
}
