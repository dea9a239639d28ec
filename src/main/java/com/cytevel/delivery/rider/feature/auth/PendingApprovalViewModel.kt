package com.cytevel.delivery.rider.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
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
class PendingApprovalViewModel @Inject constructor(
    private val riderRepository: RiderRepository,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Holds only isChecking and error; its profile is always replaced by the repository's. Its
     * initial value, with a null profile, is what uiState shows before the first combine.
     */
    private val local = MutableStateFlow(PendingApprovalUiState())

    /**
     * The state combines `profile` from the repository (reactive Flow — every
     * `refreshProfile()` updates the status here, and the screen, too) and `isChecking`/`error`
     * from this VM.
     */
    val uiState: StateFlow<PendingApprovalUiState> = combine(
        local,
        riderRepository.profile,
    ) { state, profile -> state.copy(profile = profile) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), local.value)

    /**
     * Conflated: send never suspends, and repeated approvals left unread collapse into one event.
     */
    private val _approved = Channel<Unit>(Channel.CONFLATED)
    val approved: Flow<Unit> = _approved.receiveAsFlow()

    /**
     * "Check again". Refreshes the profile; if the rider is now approved, emits a one-off
     * [approved] event so the screen can move on. On failure shows an error.
     */
    fun check() {
        // The flag is set before launch, so a second tap during a refresh returns here.
        if (local.value.isChecking) return
        local.update { it.copy(isChecking = true, error = null) }

        viewModelScope.launch {
            when (val result = riderRepository.refreshProfile()) {
                is AppResult.Success -> {
                    local.update { it.copy(isChecking = false) }
                    if (result.data.isApproved) _approved.send(Unit)
                    // Otherwise — stays on the screen, the status is already updated.
                }
                is AppResult.Failure -> local.update {
                    it.copy(isChecking = false, error = ErrorMessageMapper.toUiText(result.error))
                }
            }
        }
    }

    /** Logs out, then calls [onDone]. */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            // Runs only after logout returns; if viewModelScope is cancelled first, onDone is
            // never called.
            onDone()
        }
    }
}
