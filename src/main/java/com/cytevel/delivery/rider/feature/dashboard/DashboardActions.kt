/*
 * Bundles the dashboard's navigation callbacks, and onOpenJob defaults to a no-op when omitted.
 */
package com.cytevel.delivery.rider.feature.dashboard

internal data class DashboardActions(
    val onNavigateToJobs: () -> Unit,
    val onNavigateToHistory: () -> Unit,
    val onNavigateToEarnings: () -> Unit,
    val onOpenJob: (String) -> Unit = {},
)
