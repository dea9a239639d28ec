package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.ErrorState
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping

import java.time.LocalDate

// Lazy list items of the earnings screen: today's cash card, the grouping selector,
// the error state and the range summary. The UI state is read inside each item.
private fun LazyListScope.todayCashItem(
    state: State<EarningsUiState>,
    cardModifier: Modifier,
    onOpenDaily: (LocalDate?) -> Unit,
) {
    item {
        val today = state.value.today
        // The card always opens the daily view with a null date.
        TodayCashCard(
            report = today,
            onClick = remember(onOpenDaily) { { onOpenDaily(null) } },
            modifier = cardModifier,
        )
    }
}

private fun LazyListScope.groupingRowItem(
    state: State<EarningsUiState>,
    rowModifier: Modifier,
    viewModel: EarningsViewModel,
) {
    item {
        SingleChoiceSegmentedButtonRow(modifier = rowModifier) {
            EarningsGrouping.entries.forEachIndexed { index, grouping ->
                val selected = state.value.grouping == grouping
                // Remembered per view model and grouping, so each button keeps the same click
                // lambda across recompositions.
                val onClick = remember(viewModel, grouping) { { viewModel.select(grouping) } }
                // itemShape(index, count) rounds only the outer corners of the first and last
                // buttons. Taking the count from entries keeps the shapes right if groupings are
                // added.
                SegmentedButton(
                    selected = selected,
                    onClick = onClick,
                    shape = SegmentedButtonDefaults.itemShape(index, EarningsGrouping.entries.size),
                    label = {
                        val labelRes = if (grouping == EarningsGrouping.DAY) R.string.earnings_daily else R.string.earnings_monthly
                        Text(text = stringResource(labelRes))
                    },
                    modifier = Modifier.testTag("grouping_${grouping.apiValue}"),
                )
            }
        }
    }
}

private fun LazyListScope.errorItem(
    state: State<EarningsUiState>,
    viewModel: EarningsViewModel,
) {
    item {
        ErrorState(
            message = state.value.error?.asString() ?: stringResource(R.string.error_unexpected),
            onRetry = remember(viewModel) { viewModel::retry },
        )
    }
}

private fun LazyListScope.rangeSummaryItem(
    earnings: Earnings,
    state: State<EarningsUiState>,
    summaryModifier: Modifier,
) {
    item {
        // Arguments are positional, so their order must match RangeSummary's parameters: range
        // figures, currency, grouping, then lifetime figures.
        RangeSummary(
            earnings.rangeEarnings,
            earnings.rangeDeliveries,
            earnings.currency,
            state.value.grouping,
            earnings.lifetimeEarnings,
            earnings.lifetimeDeliveries,
            summaryModifier,
        )
    }
}
