package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.JobRoute
import com.cytevel.delivery.rider.domain.model.LocationPoint

/**
 * Starts loading with no detail, so canAct stays false until a job loads, because a null detail
 * makes `isTerminal == false` false. While submitting is set, every action is blocked.
 */
data class JobDetailUiState(
    val detail: JobDetail? = null,
    val route: JobRoute? = null,
    val myLocation: LocationPoint? = null,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val loadError: UiText? = null,
    val isGone: Boolean = false,
    val isNetworkOffline: Boolean = false,
    val submitting: DeliveryAction? = null,
    val confirming: DeliveryAction? = null,
    val completeForm: CompleteFormState? = null,
) {
    /** True when no request is in flight, the network is online, and the job is loaded and not terminal. */
    val canAct: Boolean get() = submitting == null && !isNetworkOffline && detail?.isTerminal == false
}
