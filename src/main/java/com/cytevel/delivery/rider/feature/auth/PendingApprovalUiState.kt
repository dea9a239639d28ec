package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.RiderProfile

/**
 * UI state for the "Pending approval" screen.
 *
 * @param profile the rider's profile (starts as `null`; filled in when the repository's Flow
 *   emits the first value).
 * @param isChecking a profile refresh is in progress.
 * @param error an error message from the last refresh attempt.
 */
data class PendingApprovalUiState(
    val profile: RiderProfile? = null,
    val isChecking: Boolean = false,
    val error: UiText? = null,
)
