/*
 * Runs the start-destination use case on creation and on each retry, publishing the outcome
 * through one state flow for the splash UI.
 */
package com.cytevel.delivery.rider.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.domain.usecase.ResolveStartDestinationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Owns the startup decision via the domain use case. Translates the result into one of
 * Loading / Ready / Error: every path shows progress, a destination, or a retryable error.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    private val resolveStartDestination: ResolveStartDestinationUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Loading)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun retry() {
        // Ignored while loading, so repeated taps cannot start overlapping resolutions racing to
        // set the final state.
        if (_uiState.value is SplashUiState.Loading) return
        load()
    }

    private fun load() {
        // Set before launching so retry shows progress again and its guard rejects a second call
        // at once.
        _uiState.value = SplashUiState.Loading
        viewModelScope.launch {
            // Failure is turned into displayable text by ErrorMessageMapper; the resulting Error
            // state lets retry run again.
            _uiState.value = when (val result = resolveStartDestination()) {
                is AppResult.Success -> SplashUiState.Ready(result.data)
                is AppResult.Failure -> SplashUiState.Error(ErrorMessageMapper.toUiText(result.error))
            }
        }
    }
}
