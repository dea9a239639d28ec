/*
 * Immutable snapshot of the dashboard screen. Every field has a default, so an empty instance
 * stands for nothing loaded, no jobs or offers, and a disconnected realtime link.
 */
package com.cytevel.delivery.rider.feature.dashboard

import com.cytevel.delivery.rider.core.realtime.RealtimeState
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.RiderDashboard

internal data class DashboardUiState(
    val dashboard: RiderDashboard? = null,
    val activeJobs: List<ActiveJob> = emptyList(),
    val pendingOffers: Int = 0,
    val realtime: RealtimeState = RealtimeState.DISCONNECTED,
    /** True when loading the dashboard failed. */
    val loadFailed: Boolean = false,
)
