/*
 * Three splash screen states: still loading, ready with the chosen start destination, or failed
 * with a message for display.
 */
package com.cytevel.delivery.rider.feature.splash

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.usecase.StartDestination

sealed interface SplashUiState {
    data object Loading : SplashUiState
    data class Ready(val destination: StartDestination) : SplashUiState
    data class Error(val message: UiText) : SplashUiState
}
