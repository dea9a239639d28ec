/*
 * Shows the rider's past deliveries as a filterable, paged list and shows one past job in a
 * read-only detail view. HistoryScreen reads HistoryViewModel's state and sends user actions back
 * through select, refresh and loadMore, while the list's scroll position decides when the next
 * page is requested. Tapping a row hands the job's orderId to onOpenDetail. HistoryDetailScreen
 * reads the job and loaded flows from HistoryDetailViewModel and picks between a loading, a
 * missing and a full detail layout. Both screens format times with the current locale and share
 * StatusBadge for the done or cancelled chip.
 */
package com.cytevel.delivery.rider.feature.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.EmptyState
import com.cytevel.delivery.rider.core.ui.component.ErrorState
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.toneError
import com.cytevel.delivery.rider.core.ui.component.toneSuccess
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.HistoryJob
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.feature.earnings.currentLocale
import com.cytevel.delivery.rider.R

/**
 * Holds no state of its own beyond scroll position: everything shown comes from the view model's
 * uiState, and each interaction goes back as a view-model call or through the onOpenDetail
 * callback.
 */
@Composable
fun HistoryScreen(
    onOpenDetail: (String) -> Unit,
    viewModel: HistoryViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so the screen stops reading state while it is not at least
    // started and picks up the latest value when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Created here rather than inside the list so that nearEnd can read the same layout info that
    // the LazyColumn below fills in.
    val listState = rememberLazyListState()

    // True once the last visible item is within three items of the end; drives paging.
    val nearEnd by remember {
        // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
        // frame that changes layoutInfo.
        derivedStateOf {
            val info = listState.layoutInfo
            val total = info.totalItemsCount
            // Example: with 20 items, a last visible index of 17 gives 17 >= 17, which is true,
            // and index 16 gives false. An empty list always gives false. With fewer than three
            // items, total - 3 is negative, so the result is true even when no item is visible and
            // the index falls back to 0. The total also counts the cached marker and the footer
            // spinner when they are present.
            total > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= total - 3
        }
    }
    // Keyed on these values, so loadMore runs only when nearEnd, hasNext or the loaded page changes,
    // not on every recomposition; a page that leaves the list near its end loads the next.
    LaunchedEffect(nearEnd, uiState.hasNext, uiState.page) {
        // A false hasNext stops paging at the last page even when the list still sits at its end.
        if (nearEnd && uiState.hasNext) viewModel.loadMore()
    }

    // The top bar and the range chips stay fixed, and the refresh box takes the rest of the
    // height.
    Column(modifier = Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.nav_history))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.lg),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // One chip is drawn per HistoryRange entry, in declaration order. The chip equal to
            // uiState.range shows as selected, and each chip's test tag is range_ plus its
            // lowercased name, for example range_week.
            HistoryRange.entries.forEach { option ->
                FilterChip(
                    selected = uiState.range == option,
                    onClick = { viewModel.select(option) },
                    label = {
                        Text(
                            stringResource(
                                when (option) {
                                    // This when is an argument expression, so it must cover every
                                    // HistoryRange entry; a new entry will not compile until it is
                                    // mapped to a label here.
                                    HistoryRange.WEEK -> R.string.history_range_week
                                    HistoryRange.MONTH -> R.string.history_range_month
                                    HistoryRange.ALL -> R.string.history_range_all
                                },
                            ),
                        )
                    },
                    modifier = Modifier.testTag("range_${option.name.lowercase()}"),
                )
            }
        }

        // Wraps every content state below. The indicator follows isRefreshing from the state
        // rather than local UI state, and the same refresh call serves the pull gesture and the
        // error retry.
        PullToRefreshBox(
            isRefreshing = uiState.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Branches are checked in order, and all three special states need an empty list, so
            // jobs that are already loaded stay on screen during a reload or after an error. For
            // example, with no jobs, isLoading true and an error set, the loading state wins.
            when {
                uiState.jobs.isEmpty() && uiState.isLoading -> LoadingState()
                // The !! rests on the error != null test in this same branch condition.
                uiState.jobs.isEmpty() && uiState.error != null -> ErrorState(
                    message = uiState.error!!.asString(),
                    onRetry = viewModel::refresh,
                )
                // No jobs, not loading and no error means the selected range has no deliveries.
                uiState.jobs.isEmpty() -> EmptyState(
                    message = stringResource(R.string.history_empty),
                    description = stringResource(R.string.history_empty_message),
                    icon = Icons.AutoMirrored.Outlined.ReceiptLong,
                )
                else -> LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(Spacing.lg),
                    verticalArrangement = Arrangement.spacedBy(Spacing.md),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The cached note becomes the list's first item, so it scrolls away with the
                    // rows.
                    if (uiState.isCached) {
                        item { SnapshotMarker() }
                    }
                    // Keying by orderId keeps each row's composition and the scroll position tied
                    // to the job when pages are appended or refreshed. Lazy list keys must be
                    // unique, so the same orderId appearing twice in jobs fails at runtime.
                    items(uiState.jobs, key = { it.orderId }) { job ->
                        HistoryRow(job = job, onClick = { onOpenDetail(job.orderId) })
                    }
                    // The footer spinner appears only while the next page loads and is removed
                    // once isLoadingMore goes false.
                    if (uiState.isLoadingMore) {
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Spacing.lg),
                                contentAlignment = Alignment.Center,
                            ) { CircularProgressIndicator(modifier = Modifier.size(Spacing.xl)) }
                        }
                    }
                }
            }
        }
    }
}

/** The note above the list while the history shown comes from the cache. */
@Composable
private fun SnapshotMarker() {
    Text(
        text = stringResource(R.string.history_cached),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.testTag("history_cached"),
    )
}

// Falls back to a localized done/cancelled title when the job carries no status label.
@Composable
private fun StatusBadge(job: HistoryJob) {
    val label = job.statusLabel ?: stringResource(
        if (job.status == OrderStatus.CANCELLED) R.string.delivery_step_title_cancelled
        else R.string.delivery_step_title_done,
    )
    // The tone uses the same CANCELLED test as the fallback label, so a job that carries its own
    // label still gets the error tone when cancelled. Every other status gets the success tone.
    StatusChip(
        label,
        if (job.status == OrderStatus.CANCELLED) toneError() else toneSuccess(),
    )
}

/**
 * One summary card per job: order number and status on top, then finish time, pickup place and
 * drop-off. The whole card is the click target.
 */
@Composable
private fun HistoryRow(
    job: HistoryJob,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per row and passed to each date format call below.
    val locale = currentLocale()
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("history_${job.orderId}"),
    ) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight gives the order number all space the badge does not need, keeping the
                // badge at the row's end. A missing order number shows as "-".
                Text(
                    text = job.orderNumber?.let { stringResource(R.string.job_order_number, it) } ?: "-",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                StatusBadge(job)
            }
            // Optional fields such as finishedAt and dropoffAddress add no line at all when null,
            // so rows can differ in height.
            job.finishedAt?.let {
                Text(
                    text = DateTimeFormatting.formatDateTime(it, locale),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Text(
                text = stringResource(R.string.job_pickup_at, job.restaurantName),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The drop-off address is cut to one line so a long address cannot grow the card.
            job.dropoffAddress?.let {
                Text(
                    text = stringResource(R.string.job_deliver_to, it),
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Shows every recorded fact of one finished job: the status timeline, the route, the items with
 * the total and, when present, the proof photo.
 */
@Composable
fun HistoryDetailScreen(
    onBack: () -> Unit,
    viewModel: HistoryDetailViewModel = hiltViewModel(),
) {
    // job alone cannot tell "not yet fetched" from "not found", so loaded marks the point where a
    // null job means missing.
    val job by viewModel.job.collectAsStateWithLifecycle()
    val loaded by viewModel.loaded.collectAsStateWithLifecycle()
    val locale = currentLocale()

    Column(modifier = Modifier.fillMaxSize()) {
        // The generic delivery title shows until a job with an order number arrives.
        CytevelTopBar(
            title = job?.orderNumber?.let { stringResource(R.string.job_order_number, it) }
                ?: stringResource(R.string.delivery_title),
            onBack = onBack,
        )

        // job is a delegated property, which Kotlin cannot smart-cast, so this local copy lets the
        // else branch use loadedJob as non-null.
        val loadedJob = job
        when {
            // A null job before loading finishes shows a spinner, a null job after it shows the
            // missing message with a back action, and any job shows the details.
            loadedJob == null && !loaded -> LoadingState()
            loadedJob == null -> EmptyState(
                message = stringResource(R.string.history_detail_missing),
                actionLabel = stringResource(R.string.common_back),
                onAction = onBack,
            )
            else -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Shared by every section: each section fills the width up to 600 dp and is
                // centred by the column's alignment on wider screens.
                val sectionMod = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()

                Card(modifier = sectionMod) {
                    Column(
                        modifier = Modifier.padding(Spacing.lg),
                        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                    ) {
                        StatusBadge(loadedJob)
                        // Each timeline line is added only for a timestamp the job actually has,
                        // so a delivered job usually shows no cancelled line and the reverse.
                        loadedJob.placedAt?.let {
                            Text(
                                text = stringResource(R.string.history_placed_at, DateTimeFormatting.formatDateTime(it, locale)),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        loadedJob.pickedUpAt?.let {
                            Text(
                                text = stringResource(R.string.history_picked_up_at, DateTimeFormatting.formatDateTime(it, locale)),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        loadedJob.deliveredAt?.let {
                            Text(
                                text = stringResource(R.string.history_delivered_at, DateTimeFormatting.formatDateTime(it, locale)),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        loadedJob.cancelledAt?.let {
                            Text(
                                text = stringResource(R.string.history_cancelled_at, DateTimeFormatting.formatDateTime(it, locale)),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The cancel reason uses the error colour to match the cancelled badge
                        // tone.
                        loadedJob.cancelReason?.let {
                            Text(
                                text = stringResource(R.string.delivery_cancelled_reason, it),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                }

                Card(modifier = sectionMod) {
                    Column(
                        modifier = Modifier.padding(Spacing.lg),
                        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                    ) {
                        Text(
                            text = stringResource(R.string.delivery_pickup_from),
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Text(
                            text = loadedJob.restaurantName,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                        )
                        loadedJob.restaurantAddress?.let {
                            Text(text = it, style = MaterialTheme.typography.bodySmall)
                        }

                        HorizontalDivider(modifier = Modifier.padding(vertical = Spacing.xs))

                        Text(
                            text = stringResource(R.string.delivery_deliver_to),
                            style = MaterialTheme.typography.labelLarge,
                        )
                        loadedJob.recipientName?.let {
                            Text(
                                text = it,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        loadedJob.dropoffAddress?.let {
                            Text(text = it, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }

                Card(modifier = sectionMod) {
                    Column(
                        modifier = Modifier.padding(Spacing.lg),
                        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                    ) {
                        // The header count is total units, not item lines. For example, lines of 2
                        // and 1 give 3, and an empty list gives 0.
                        Text(
                            text = stringResource(R.string.delivery_items, loadedJob.items.sumOf { it.quantity }),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                        )
                        // Each line reads like "2× Burger (Cheese, Bacon)", and the bracketed
                        // suffix is dropped when an item has no options.
                        loadedJob.items.forEach { item ->
                            val optionsSuffix = if (item.options.isEmpty()) "" else " (${item.options.joinToString(", ")})"
                            Text(
                                text = "${item.quantity}× ${item.name}$optionsSuffix",
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        HorizontalDivider(modifier = Modifier.padding(vertical = Spacing.xs))
                        Row(
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The payment method label falls back to a generic heading, and its
                            // weight pushes the total to the right edge.
                            Text(
                                text = loadedJob.paymentMethodLabel ?: stringResource(R.string.delivery_payment),
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.weight(1f),
                            )
                            // The total is formatted in the job's own currency and is left out
                            // entirely when grandTotal is null.
                            loadedJob.grandTotal?.let { total ->
                                Text(
                                    text = MoneyFormatter.format(total, loadedJob.currency),
                                    style = MaterialTheme.typography.titleMedium,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }

                // The proof section exists only when a proof URL is present. The image loads
                // asynchronously and is cropped to a 4:3 frame with rounded corners.
                loadedJob.proofUrl?.let { proofUrl ->
                    Card(modifier = sectionMod) {
                        Column(
                            modifier = Modifier.padding(Spacing.lg),
                            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                        ) {
                            Text(
                                text = stringResource(R.string.delivery_proof_preview),
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // The accessibility description reuses the heading text.
                            val contentDescription = stringResource(R.string.delivery_proof_preview)
                            AsyncImage(
                                model = proofUrl,
                                contentDescription = contentDescription,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(4f / 3f)
                                    .clip(RoundedCornerShape(12.dp)),
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.size(Spacing.sm).width(1.dp))
                // The fee note closes the page at the same capped width as the cards above it.
                Text(
                    text = stringResource(R.string.history_fee_note),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = sectionMod,
                )
            }
        }
    }
}
