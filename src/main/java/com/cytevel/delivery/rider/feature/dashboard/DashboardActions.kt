package com.cytevel.delivery.rider.feature.dashboard

/**
 * onOpenJob defaults to a no-op, so callers without job navigation can leave it out.
 */
internal data class DashboardActions(
    val onOpenJobs: () -> Unit,
    val onOpenHistory: () -> Unit,
    val onOpenEarnings: () -> Unit,
    val onOpenJob: (String) -> Unit = {},
)
