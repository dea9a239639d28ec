/*
 * Drives the account screen by merging local busy flags with the repository profile and stored
 * settings into one state. The profile and theme reach uiState only through the upstream flows.
 * The action methods toggle flags in local and report outcomes as text through the message
 * channel. Upload and removal share isUploadingAvatar, so while either runs the other is ignored.
 */
package com.cytevel.delivery.rider.feature.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.datastore.ThemeMode
import com.cytevel.delivery.rider.core.utils.ImageKind
import com.cytevel.delivery.rider.core.utils.ImageProcessor
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val riderRepository: RiderRepository,
    private val settingsStore: AppSettingsStore,
    private val imageProcessor: ImageProcessor,
) : ViewModel() {

    /** One-shot user-facing messages (e.g. avatar upload result). */
    private val _messages = Channel<UiText>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each message to a single collector, and the buffered channel holds
     * messages sent while nobody collects, until the buffer fills.
     */
    val messages: Flow<UiText> = _messages.receiveAsFlow()

    /**
     * Only the busy flags here matter, because combine overwrites profile and themeMode.
     */
    private val local = MutableStateFlow(AccountUiState())

    /**
     * combine emits only after all three flows have emitted once, so until then uiState stays at
     * the default state; upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<AccountUiState> =
        combine(local, riderRepository.profile, settingsStore.settings) { l, profile, settings ->
            l.copy(profile = profile, themeMode = settings.themeMode)
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), local.value)

    fun setTheme(mode: ThemeMode) {
        // The new mode returns to uiState through settingsStore.settings, not through local.
        viewModelScope.launch { settingsStore.setThemeMode(mode) }
    }

    /** Silent background refresh of the rider's profile. */
    fun refresh() {
        // The result is dropped, so uiState changes only when riderRepository.profile emits.
        viewModelScope.launch { riderRepository.refreshProfile() }
    }

    /** Process the picked photo, upload it, and report the outcome. */
    fun uploadAvatar(uri: Uri) {
        // A call while an upload or removal is in progress is ignored.
        if (local.value.isUploadingAvatar) return
        local.update { it.copy(isUploadingAvatar = true) }
        viewModelScope.launch {
            val prepared = imageProcessor.prepare(uri, ImageKind.AVATAR)
            // A null from prepare means the photo could not be read, and no upload is attempted.
            val message = if (prepared == null) {
                UiText.Res(R.string.avatar_read_failed)
            } else when (val r = authRepository.uploadAvatar(prepared)) {
                is AppResult.Success -> UiText.Res(R.string.avatar_updated)
                is AppResult.Failure -> ErrorMessageMapper.toUiText(r.error)
            }
            // The flag is cleared before the message is sent, so the busy indicator stops first.
            local.update { it.copy(isUploadingAvatar = false) }
            _messages.send(message)
        }
    }

    fun removeAvatar() {
        if (local.value.isUploadingAvatar) return
        local.update { it.copy(isUploadingAvatar = true) }
        viewModelScope.launch {
            val r = authRepository.removeAvatar()
            local.update { it.copy(isUploadingAvatar = false) }
            val message = when (r) {
                is AppResult.Success -> UiText.Res(R.string.avatar_removed)
                is AppResult.Failure -> ErrorMessageMapper.toUiText(r.error)
            }
            _messages.send(message)
        }
    }

    /** Logs out then invokes [onDone]. */
    fun logout(onDone: () -> Unit) {
        if (local.value.isLoggingOut) return
        local.update { it.copy(isLoggingOut = true) }
        viewModelScope.launch {
            authRepository.logout()
            local.update { it.copy(isLoggingOut = false) }
            // onDone runs after the flag is reset and after logout returns, whatever its outcome,
            // since the result is never inspected.
            onDone()
        }
    }
}
