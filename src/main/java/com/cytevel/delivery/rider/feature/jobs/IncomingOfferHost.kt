package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.core.common.UiText

/**
 * Overlays the incoming alert on top of whatever the rider is doing. A job offer takes
 * precedence over an open pool job, and only one sheet is shown at a time. Rejecting an offer
 * first asks for a reason through [RejectReasonDialog].
 */
@Composable
fun IncomingOfferHost(
    onMessage: (UiText) -> Unit,
    viewModel: JobsViewModel = hiltViewModel(),
) {
    val offer by viewModel.incomingOffer.collectAsStateWithLifecycle()
    val openJob by viewModel.incomingOpenJob.collectAsStateWithLifecycle()
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model only, so collection survives recompositions and restarts just when a
    // different view model is supplied.
    LaunchedEffect(viewModel) {
        viewModel.messages.collect(onMessage)
    }

    // Copied to a local so the null check below smart-casts; a delegated property cannot be
    // smart-cast.
    val activeOffer = offer
    if (activeOffer == null) {
        // An open pool job surfaces only when there is no offer to take precedence.
        val pool = openJob ?: return
        IncomingOpenJobSheet(
            job = pool,
            submitting = state.isSubmitting(pool.orderId),
            enabled = state.canAct,
            onClaim = { viewModel.claim(pool.orderId) },
            onDismiss = { viewModel.dismissIncomingOpenJob(pool.orderId) },
        )
        return
    }

    // While a reason is pending, the dialog replaces the offer sheet; cancelling brings the same
    // offer back.
    if (state.rejecting != null) {
        RejectReasonDialog(
            onConfirm = viewModel::confirmReject,
            onDismiss = viewModel::cancelReject,
        )
        return
    }

    IncomingOfferSheet(
        offer = activeOffer,
        now = state.now,
        submitting = state.isSubmitting(activeOffer.assignmentId),
        enabled = state.canAct,
        onAccept = { viewModel.accept(activeOffer) },
        onReject = { viewModel.startReject(activeOffer) },
        onDismiss = { viewModel.dismissIncoming(activeOffer) },
    )
}
