/*
 * Models the health check's three UI states: in progress, passed with the returned status, or
 * failed with a user-facing message plus raw detail text.
 */
package com.cytevel.delivery.rider.feature.devtools

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.HealthStatus

sealed interface HealthCheckState {
    data object Checking : HealthCheckState
    data class Healthy(val status: HealthStatus) : HealthCheckState
    data class Failed(val message: UiText, val detail: String) : HealthCheckState
}
