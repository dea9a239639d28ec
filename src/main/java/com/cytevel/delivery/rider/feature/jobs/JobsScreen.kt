/*
 * Shows the rider's jobs in one pull-to-refresh list: active jobs first, an offline hint if
 * needed, then the offers or open-jobs content for the selected tab. State flows one way, from
 * `viewModel.uiState` into the layout. Taps and refreshes go back only as calls on the view model.
 * One-off messages are collected from `viewModel.messages` and passed up through `onMessage`. The
 * reject dialog is drawn outside the list, over it, whenever the state holds an offer being
 * rejected.
 */
package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.EmptyState
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * The jobs tab: the rider's active jobs, then offers or open jobs by tab. While the rider is
 * offline a hint leads to Home, where the availability switch is.
 */
@Composable
fun JobsScreen(
    onMessage: (UiText) -> Unit,
    onNavigateToHome: () -> Unit,
    onOpenJob: (String) -> Unit,
    viewModel: JobsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the layout only follows state
    // while the screen is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The effect below is keyed only on the view model, so it reads the latest `onMessage` through
    // this holder instead of restarting collection when the caller passes a new lambda.
    val currentMessage by rememberUpdatedState(onMessage)

    // Runs once per view model instance and is cancelled when the screen leaves composition, so
    // messages are handled only while it is shown.
    LaunchedEffect(viewModel) {
        viewModel.messages.collect { currentMessage(it) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.nav_jobs))
        // The selected index is the enum ordinal, and tabs are emitted in `entries` order, so both
        // follow the declaration order of `JobsTab`.
        PrimaryTabRow(selectedTabIndex = state.tab.ordinal) {
            JobsTab.entries.forEach { tab ->
                Tab(
                    selected = state.tab == tab,
                    onClick = { viewModel.selectTab(tab) },
                    text = {
                        Text(
                            stringResource(
                                when (tab) {
                                    // The `when` is exhaustive, so a new `JobsTab` entry will not
                                    // compile until it gets a label here. Its test tag is `tab_`
                                    // plus the lowercased name, for example `tab_offers`.
                                    JobsTab.OFFERS -> R.string.jobs_tab_offers
                                    JobsTab.OPEN -> R.string.jobs_tab_open
                                },
                            ),
                        )
                    },
                    modifier = Modifier.testTag("tab_${tab.name.lowercase()}"),
                )
            }
        }
        // The indicator shows while `state.isRefreshing` is true. A pull calls
        // `viewModel.refresh`.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One shared modifier caps every card at 600dp, and fills narrower screens. With
                // the column's centre alignment, a wide tablet gets a centred 600dp column, while
                // a 360dp phone gets full-width cards inside the padding.
                val width = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                // The `active_` prefix keeps these keys apart from the bare `orderId` keys of open
                // jobs below. Lazy list keys must be unique, so an order in both lists would
                // otherwise clash.
                items(state.activeJobs, key = { "active_${it.orderId}" }) { job ->
                    ActiveJobCard(job = job, onClick = { onOpenJob(job.orderId) }, modifier = width)
                }
                // Shown on both tabs while offline. Its button only navigates to Home and changes
                // no state here.
                if (!state.isOnline) {
                    item {
                        Note(
                            title = stringResource(R.string.jobs_go_online_title),
                            message = stringResource(R.string.jobs_go_online_message),
                            modifier = width.testTag("go_online_hint"),
                        ) {
                            CytevelPrimaryButton(stringResource(R.string.jobs_go_online_action), onNavigateToHome)
                        }
                    }
                }
                when (state.tab) {
                    JobsTab.OFFERS ->
                        if (state.offers.isEmpty()) {
                            item {
                                EmptyState(
                                    message = stringResource(R.string.jobs_no_offers),
                                    modifier = width,
                                    description = stringResource(
                                        if (state.isOnline) R.string.jobs_no_offers_online else R.string.jobs_no_offers_offline,
                                    ),
                                )
                            }
                        } else {
                            // Offers are keyed and tracked as submitting by `assignmentId`, not
                            // `orderId`. Reject only starts the flow through `startReject`; the
                            // dialog at the bottom appears once `state.rejecting` is non-null.
                            items(state.offers, key = { it.assignmentId }) { offer ->
                                JobOfferCard(
                                    offer = offer,
                                    now = state.now,
                                    submitting = state.isSubmitting(offer.assignmentId),
                                    enabled = state.canAct,
                                    onAccept = { viewModel.accept(offer) },
                                    onReject = { viewModel.startReject(offer) },
                                    modifier = width,
                                )
                            }
                        }

                    JobsTab.OPEN -> {
                        // Null until the open-jobs list first loads; no note shows before then.
                        val open = state.openJobs
                        // `== false` is false when `open` is null, so neither note shows before
                        // the first load. The self-claim note wins. For example, with
                        // `selfClaimEnabled = false` and `canTakeJobs = false`, only the
                        // self-claim-off note appears.
                        if (open?.selfClaimEnabled == false) {
                            item { Note(message = stringResource(R.string.jobs_self_claim_off), modifier = width) }
                        } else if (open?.canTakeJobs == false && state.isOnline) {
                            item {
                                Note(
                                    title = stringResource(R.string.jobs_cannot_take_title),
                                    message = stringResource(R.string.jobs_cannot_take_message),
                                    modifier = width,
                                )
                            }
                        }
                        // A null `openJobs` becomes an empty list, so the empty state shows until
                        // data arrives.
                        val jobs = open?.jobs.orEmpty()
                        if (jobs.isEmpty()) {
                            item {
                                EmptyState(
                                    message = stringResource(R.string.jobs_no_open),
                                    modifier = width,
                                    description = stringResource(R.string.jobs_no_open_message),
                                )
                            }
                        } else {
                            // Claiming needs all three: `canAct`, self-claim on, and
                            // `canTakeJobs`. `open?.selfClaimEnabled == true` holds only for a
                            // non-null `open`, which lets `open.canTakeJobs` be read without a
                            // safe call.
                            items(jobs, key = { it.orderId }) { job ->
                                OpenJobCard(
                                    job = job,
                                    submitting = state.isSubmitting(job.orderId),
                                    enabled = state.canAct && open?.selfClaimEnabled == true && open.canTakeJobs,
                                    onClaim = { viewModel.claim(job.orderId) },
                                    modifier = width,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Rejecting asks for a reason first; cancelling keeps the offer.
    if (state.rejecting != null) {
        // Confirm and dismiss both go straight to the view model; this screen keeps no dialog
        // state of its own.
        RejectReasonDialog(onConfirm = viewModel::confirmReject, onDismiss = viewModel::cancelReject)
    }
}

/** A tinted note card with an optional title and action. */
@Composable
private fun Note(
    message: String,
    modifier: Modifier,
    title: String? = null,
    action: (@Composable () -> Unit)? = null,
) {
    // Uses the theme's warning container colours, so every note reads as a caution rather than
    // content.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = CytevelTheme.colors.warningContainer,
            contentColor = CytevelTheme.colors.onWarningContainer,
        ),
    ) {
        Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            Text(message, style = MaterialTheme.typography.bodyMedium)
            // The optional action is placed last, below the message, with the same small spacing
            // as the text.
            action?.invoke()
        }
    }
}
