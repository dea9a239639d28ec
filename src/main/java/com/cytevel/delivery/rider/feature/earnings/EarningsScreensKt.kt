package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.EmptyState
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import java.time.LocalDate

@Composable
fun EarningsScreen(
    onOpenDaily: (LocalDate) -> Unit,
    viewModel: EarningsViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.nav_earnings))
        PullToRefreshBox(
            isRefreshing = state.value.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Content is capped at 600dp and centred on wide screens
                val width = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                // The segmented control and date range stay visible in every state, so the period
                // can still be changed while loading or when nothing loaded.
                item { SegmentedControl(onOpenDaily, width, state) }
                item { DateRangeBar(width, viewModel, state) }
                val earnings = state.value.earnings
                // The order matters here. The spinner appears only while nothing has loaded yet.
                // During a pull-to-refresh the previous earnings stay on screen under the refresh
                // indicator.
                when {
                    earnings == null && state.value.isLoading -> item { CytevelLoading() }
                    // No earnings and not loading shows the callout instead of an empty list.
                    earnings == null -> item { EarningsCallout(viewModel, state) }
                    else -> {
                        item { summarySection(earnings, width, state) }
                        // An empty period list still shows the summary above it and the note below
                        // it.
                        if (earnings.periods.isEmpty()) {
                            item {
                                EmptyState(
                                    message = stringResource(R.string.earnings_empty),
                                    modifier = width,
                                    description = stringResource(R.string.earnings_empty_message),
                                )
                            }
                        } else {
                            // Each period's raw value is its list key, so it must be unique within
                            // periods, because LazyColumn rejects duplicate keys. A stable key
                            // also keeps each row's state attached to the same period when the
                            // list is refreshed.
                            items(
                                items = earnings.periods,
                                key = { it.raw },
                            ) { period ->
                                earningsScreenPeriodItem(earnings, period, width, onOpenDaily)
                            }
                        }
                        item {
                            Text(
                                text = stringResource(R.string.earnings_note),
                                modifier = width,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
