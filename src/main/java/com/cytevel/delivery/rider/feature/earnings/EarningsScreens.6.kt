package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.EmptyState
import com.cytevel.delivery.rider.core.ui.component.ErrorState
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting

// Daily report screen: a day navigator with previous and next day controls and
// the date label, then a body that shows loading, an error, or the day's
// summary and jobs.
@Composable
fun DailyReportScreen(
    onBack: () -> Unit,
    viewModel: DailyReportViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED, so the shown state may lag until it
    // resumes.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val locale = currentLocale()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CytevelTopBar(
            title = stringResource(R.string.daily_title),
            onBack = onBack,
        )
        // Day navigator: previous day, centred date, next day.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tag lets UI tests find this button, so it must stay stable.
            IconButton(onClick = viewModel::previousDay, modifier = Modifier.testTag("daily_prev")) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.daily_previous),
                )
            }
            // Mark the date as today only when the current day is shown.
            val dateText = if (state.date == state.today) {
                // The today label wraps the same formatted date used on other days.
                stringResource(R.string.daily_today, DateTimeFormatting.formatLocalDate(state.date, locale))
            } else {
                DateTimeFormatting.formatLocalDate(state.date, locale)
            }
            Text(
                text = dateText,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
            // Only the forward step is gated by canGoNext. The previous button is always enabled.
            IconButton(
                onClick = viewModel::nextDay,
                enabled = state.canGoNext,
                modifier = Modifier.testTag("daily_next"),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.daily_next),
                )
            }
        }

        // Copied to a local so the else branch can use it as non-null. The smart cast does not
        // reach state.report directly.
        val report = state.report
        when {
            // No report yet and a load is in progress.
            report == null && state.isLoading -> LoadingState()
            // No report and not loading: show the error pane. Once a report is
            // present, it is shown regardless of any error.
            report == null -> ErrorState(
                message = state.error?.asString() ?: stringResource(R.string.error_unexpected),
                onRetry = viewModel::retry,
            )
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One modifier shared by every row. widthIn before fillMaxWidth fills the width up
                // to 600dp, and the column's horizontal centring keeps the capped rows centred on
                // wide screens.
                val maxW = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                item { DailySummary(report = report, modifier = maxW) }
                // With no jobs, the summary still shows and the empty message takes the place of
                // the rows.
                if (report.jobs.isEmpty()) {
                    item { EmptyState(message = stringResource(R.string.daily_empty), modifier = maxW) }
                } else {
                    // Keys must be unique, so a duplicate orderId in one report makes LazyColumn
                    // throw. Keys let rows keep their state when the list changes.
                    items(items = report.jobs, key = { it.orderId }) { job ->
                        DailyJobItem(report = job, modifier = maxW)
                    }
                }
                // The cash note is always the last item, whether or not there are jobs.
                item {
                    Text(
                        text = stringResource(R.string.daily_cash_note),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        modifier = maxW,
                    )
                }
            }
        }
    }
}
