/*
 * Compose screens for a rider's earnings and for a single-day report. EarningsScreen collects
 * EarningsViewModel state and builds a pull-to-refresh list: today's cash card, a grouping
 * selector, then a loading, error or summary-and-periods branch. Tapping today's card or a dated
 * period calls onOpenDailyReport. DailyReportScreen collects DailyReportViewModel state, steps
 * through days with previousDay and nextDay, and lists the day's summary and jobs. Both screens
 * show loading or error only while no data is held, so data already loaded stays visible during a
 * reload.
 */
package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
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
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.DailyJob
import com.cytevel.delivery.rider.domain.model.DailyReport
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import com.cytevel.delivery.rider.domain.model.EarningsPeriod
import java.math.BigDecimal
import java.time.LocalDate
import java.util.Locale

/**
 * Reads LocalConfiguration, so callers recompose when the configuration changes. It returns the
 * first configured locale and falls back to the JVM default when that entry is null.
 */
@Composable
fun currentLocale(): Locale {
    val config = LocalConfiguration.current
    return config.locales[0] ?: Locale.getDefault()
}

/** One-decimal distance ("12.4"), or null when there is no value. */
private fun km(value: Double?): String? = value?.let { "%.1f".format(Locale.US, it) }

/**
 * onOpenDailyReport receives null from the today card and a concrete date from a dated period row;
 * the navigation layer decides what null means.
 */
@Composable
fun EarningsScreen(
    onOpenDailyReport: (LocalDate?) -> Unit,
    viewModel: EarningsViewModel = hiltViewModel(),
) {
    // The State object is kept rather than delegated with "by" so it can be handed to the item
    // builders below. Each builder reads state.value inside its own item lambda, so a state change
    // recomposes those items rather than the whole list builder.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.nav_earnings))
        // isRefreshing only drives the pull indicator, and a pull calls viewModel.refresh. The
        // first load is shown by the LoadingState branch below instead.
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
                // These two items are added before the when branch, so today's card and the
                // grouping selector stay on screen even while earnings are loading or have failed.
                todayCashItem(state, width, onOpenDailyReport)
                groupingRowItem(state, width, viewModel)
                val earnings = state.value.earnings
                // Branches are checked in order. With no earnings, a load in progress shows the
                // spinner, and otherwise the error pane. Once earnings exist they are always
                // shown, even if isLoading or error is also set, so a refresh keeps the old
                // periods visible.
                when {
                    earnings == null && state.value.isLoading -> item { LoadingState(Modifier.padding(top = Spacing.xl)) }
                    // Reached only when earnings is null and isLoading is false.
                    earnings == null -> errorItem(state, viewModel)
                    else -> {
                        // The range summary is always the first data item, even when periods is
                        // empty.
                        rangeSummaryItem(earnings, state, width)
                        // An empty period list shows the empty state in place of the rows; the
                        // range summary above and the footnote below are still shown.
                        if (earnings.periods.isEmpty()) {
                            item {
                                EmptyState(
                                    message = stringResource(R.string.earnings_empty),
                                    modifier = width,
                                    description = stringResource(R.string.earnings_empty_message),
                                )
                            }
                        } else {
                            // LazyColumn needs unique keys, so each period's raw value must be
                            // unique within earnings.periods. Only periods with a date get a click
                            // lambda that opens that day; month-only periods pass null and render
                            // as non-clickable rows.
                            items(
                                items = earnings.periods,
                                key = { it.raw },
                            ) { period ->
                                PeriodRow(period, earnings.currency, period.date?.let { date -> { onOpenDailyReport(date) } }, width)
                            }
                        }
                        // The footnote closes the data branch and is shown whether or not there
                        // are periods.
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

// Lazy list items of the earnings screen: today's cash card, the grouping selector,
// the error state and the range summary. The UI state is read inside each item.
private fun LazyListScope.todayCashItem(
    state: State<EarningsUiState>,
    cardModifier: Modifier,
    onOpenDaily: (LocalDate?) -> Unit,
) {
    // A null today report makes TodayCashCard show its loading text. The click lambda is
    // remembered per onOpenDaily so it keeps the same instance across recompositions, and it
    // passes null rather than a date.
    item {
        val today = state.value.today
        TodayCashCard(
            report = today,
            onClick = remember(onOpenDaily) { { onOpenDaily(null) } },
            modifier = cardModifier,
        )
    }
}

/**
 * One segmented button is created per EarningsGrouping entry, in declaration order. The index and
 * total entry count pick the first, middle or last segment shape, so adding an entry reshapes the
 * row automatically.
 */
private fun LazyListScope.groupingRowItem(
    state: State<EarningsUiState>,
    rowModifier: Modifier,
    viewModel: EarningsViewModel,
) {
    // Every state change recomposes this item, because it reads state.value.grouping.
    item {
        SingleChoiceSegmentedButtonRow(modifier = rowModifier) {
            EarningsGrouping.entries.forEachIndexed { index, grouping ->
                val selected = state.value.grouping == grouping
                // Keyed on viewModel and grouping, so each button keeps a stable callback that
                // selects its own grouping.
                val onClick = remember(viewModel, grouping) { { viewModel.select(grouping) } }
                // Only DAY gets the daily label; every other grouping falls into the monthly
                // label. The test tag is built from apiValue, for example grouping_ plus that
                // value.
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

/**
 * Shown only when earnings is null and nothing is loading. A null error falls back to the generic
 * unexpected-error text.
 */
private fun LazyListScope.errorItem(
    state: State<EarningsUiState>,
    viewModel: EarningsViewModel,
) {
    item {
        // Retry calls the same refresh as pull-to-refresh; the method reference is remembered per
        // viewModel.
        ErrorState(
            message = state.value.error?.asString() ?: stringResource(R.string.error_unexpected),
            onRetry = remember(viewModel) { viewModel::refresh },
        )
    }
}

/**
 * Totals come from the earnings object, but the grouping comes from current UI state, so the
 * heading follows the selected segment even if earnings still hold the previous grouping's data.
 */
private fun LazyListScope.rangeSummaryItem(
    earnings: Earnings,
    state: State<EarningsUiState>,
    summaryModifier: Modifier,
) {
    item {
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

/**
 * Cash summary card for today. [report] is null while loading.
 */
@Composable
private fun TodayCashCard(report: DailyReport?, onClick: () -> Unit, modifier: Modifier) {
    // The whole card is the click target, and its trailing arrow is decorative with no content
    // description.
    Card(
        onClick = onClick,
        modifier = modifier.testTag("today_cash"),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
    ) {
        Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon is decorative, since the title text already names the card.
                Icon(Icons.Outlined.Payments, contentDescription = null)
                Spacer(Modifier.width(Spacing.sm))
                Text(
                    text = stringResource(R.string.earnings_today),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
            // A null report is treated as still loading, and the stats row is replaced by a
            // loading line.
            if (report == null) {
                Text(stringResource(R.string.common_loading), style = MaterialTheme.typography.bodyMedium)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.lg), verticalAlignment = Alignment.Top) {
                    // Three equal-weight columns share the width. Null fee or cash amounts are
                    // shown as a formatted zero through money.
                    Stat(stringResource(R.string.earnings_fee), money(report.earnings, report.currency), Modifier.weight(1f))
                    Stat(stringResource(R.string.earnings_cash_collected), money(report.cashCollected, report.currency), Modifier.weight(1f))
                    Stat(stringResource(R.string.earnings_deliveries), report.deliveries.toString(), Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Formats a nullable amount by substituting BigDecimal.ZERO for null, so the UI shows zero in the
 * given currency rather than a blank.
 */
private fun money(
    value: BigDecimal?,
    currency: String,
): String = MoneyFormatter.format(value ?: BigDecimal.ZERO, currency)

/**
 * A small label above a bold value. Callers pass a weighted modifier to split a Row into columns.
 */
@Composable
private fun Stat(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

/**
 * Range totals first, then a divider and lifetime totals in smaller muted text. Range earnings are
 * non-null and formatted directly, while lifetime earnings may be null and go through money, which
 * shows zero.
 */
@Composable
private fun RangeSummary(
    earnings: BigDecimal,
    deliveries: Int,
    currency: String,
    grouping: EarningsGrouping,
    lifetime: BigDecimal?,
    lifetimeDeliveries: Int,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.testTag("range_summary")) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Only DAY selects the days heading; any other grouping uses the months heading. The
            // heading semantics let screen readers jump to it.
            Text(
                stringResource(
                    if (grouping == EarningsGrouping.DAY) {
                        R.string.earnings_range_days
                    } else {
                        R.string.earnings_range_months
                    }
                ),
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.semantics { heading() },
            )
            Text(
                MoneyFormatter.format(earnings, currency),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            // Uses a formatted string resource with the delivery count as its argument.
            Text(
                stringResource(R.string.earnings_jobs_count, deliveries),
                style = MaterialTheme.typography.bodyMedium,
            )
            HorizontalDivider()
            // One resource receives both the formatted lifetime amount and the lifetime delivery
            // count.
            Text(
                stringResource(R.string.earnings_lifetime, money(lifetime, currency), lifetimeDeliveries),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/*
 * One earnings period as a card: its date or month label, delivery count,
 * earnings total, and an arrow when the row is clickable.
 */
@Composable
private fun PeriodRow(
    period: EarningsPeriod,
    currency: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The label falls back from a short day format to a month format to the raw period string. For
    // example, a period with both a date and a month shows the day, and one with neither shows raw
    // unchanged.
    val locale = currentLocale()
    val primary = period.date?.let { DateTimeFormatting.formatDayShort(it, locale = locale) }
        ?: period.month?.let { DateTimeFormatting.formatMonth(it, locale = locale) }
        ?: period.raw

    // The clickable modifier is added only when onClick is non-null, with a Button role for
    // accessibility. Otherwise the plain Modifier leaves the card inert.
    Card(modifier = modifier.then(onClick?.let { Modifier.clickable(role = Role.Button, onClick = it) }
        ?: Modifier)) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.lg, vertical = Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes the remaining width, which pushes the amount and arrow to
            // the end.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(text = primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                Text(text = stringResource(R.string.earnings_jobs_count, period.deliveries), style = MaterialTheme.typography.bodySmall)
            }
            Text(text = MoneyFormatter.format(period.earnings, currency), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The arrow appears only for clickable rows, so month rows carry no navigation hint.
            if (onClick != null) {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

// Daily report screen: a day navigator with previous and next day controls and
// the date label, then a body that shows loading, an error, or the day's
// summary and jobs.
@Composable
fun DailyReportScreen(
    onBack: () -> Unit,
    viewModel: DailyReportViewModel = hiltViewModel(),
) {
    // Delegated with "by", so every read below goes through the current state value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The locale is read once per composition and used for both date label variants.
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
            // The previous-day button is always enabled; whether going further back is allowed is
            // left to previousDay.
            IconButton(onClick = viewModel::previousDay, modifier = Modifier.testTag("daily_prev")) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    contentDescription = stringResource(R.string.daily_previous),
                )
            }
            // Mark the date as today only when the current day is shown.
            val dateText = if (state.date == state.today) {
                // The today string wraps the formatted date; other days show the bare formatted
                // date.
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
            // Next day is disabled when canGoNext is false, so the view model decides how far
            // forward the rider can move.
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

        // Copied to a local so the when branches can smart-cast it; a delegated property like
        // state.report cannot be smart-cast.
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
                // Uses the same 600dp cap as the earnings list, so content is centred on wide
                // screens.
                val maxW = Modifier
                    .widthIn(max = 600.dp)
                    .fillMaxWidth()
                // The summary always comes first, even when the day has no jobs.
                item { DailySummary(report = report, modifier = maxW) }
                if (report.jobs.isEmpty()) {
                    item { EmptyState(message = stringResource(R.string.daily_empty), modifier = maxW) }
                } else {
                    // Keys use orderId, so each job's orderId must be unique within the day's
                    // list.
                    items(items = report.jobs, key = { it.orderId }) { job ->
                        DailyJobRow(job = job, modifier = maxW)
                    }
                }
                // The cash note is appended after the jobs or the empty state.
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

/** Daily summary card: cash collected, cash orders, fee, deliveries, distance, rejections and average time. */
@Composable
private fun DailySummary(report: DailyReport, modifier: Modifier) {
    // Uses the theme's warning container colours, not the primary colours used by the today card
    // on the earnings screen.
    Card(
        modifier = modifier.testTag("daily_summary"),
        colors = CardDefaults.cardColors(
            containerColor = CytevelTheme.colors.warningContainer,
            contentColor = CytevelTheme.colors.onWarningContainer,
        ),
    ) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text(
                text = stringResource(R.string.earnings_cash_collected),
                style = MaterialTheme.typography.labelLarge,
            )
            // Cash collected is the headline figure; a null amount shows as a formatted zero.
            Text(
                text = money(report.cashCollected, report.currency),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            // The cash order count is passed as the resource's format argument.
            Text(
                text = stringResource(R.string.daily_cash_orders, report.cashOrders),
                style = MaterialTheme.typography.bodyMedium,
            )
            HorizontalDivider()
            // The first row has three equal columns: fee, deliveries and distance.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.Top,
            ) {
                Stat(
                    label = stringResource(R.string.earnings_fee),
                    value = money(report.earnings, report.currency),
                    modifier = Modifier.weight(1f),
                )
                Stat(
                    label = stringResource(R.string.earnings_deliveries),
                    value = report.deliveries.toString(),
                    modifier = Modifier.weight(1f),
                )
                // A null distance shows a dash. Otherwise km formats it to one decimal with a dot
                // separator, for example 3.26 becomes 3.3, and then places it in the kilometre
                // resource.
                Stat(
                    label = stringResource(R.string.daily_distance),
                    value = km(report.distanceKm)?.let {
                        stringResource(R.string.daily_km, it)
                    } ?: "-",
                    modifier = Modifier.weight(1f),
                )
            }
            // The second row weights rejected at 1 and average time at 2, so rejected lines up
            // roughly with the first column above.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.Top,
            ) {
                Stat(
                    label = stringResource(R.string.daily_rejected),
                    value = report.rejected.toString(),
                    modifier = Modifier.weight(1f),
                )
                Stat(
                    label = stringResource(R.string.daily_avg_minutes),
                    value = report.avgMinutes?.let {
                        // Average minutes are rounded to a whole number with Locale.US, for
                        // example 17.6 becomes 18. A null average falls through to a dash.
                        stringResource(R.string.daily_minutes, "%.0f".format(Locale.US, it))
                    } ?: "-",
                    modifier = Modifier.weight(2f),
                )
            }
        }
    }
}

// Draws one daily job as a card with its order, addresses, fee and payment status.
@Composable
fun DailyJobRow(job: DailyJob, modifier: Modifier) {
    // Each optional field is handled separately. A missing order number shows a dash, and a
    // missing delivery time, restaurant or drop-off is omitted rather than left blank.
    Card(modifier = modifier) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    job.orderNumber?.let { stringResource(R.string.job_order_number, it) } ?: "-",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                job.deliveredAt?.let {
                    // deliveredAt is shown exactly as given, with no date formatting applied here.
                    Text(it, style = MaterialTheme.typography.labelLarge)
                }
            }
            job.restaurant?.let {
                Text(
                    stringResource(R.string.job_pickup_at, it),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            job.dropoff?.let {
                Text(
                    stringResource(R.string.job_deliver_to, it),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
                verticalAlignment = Alignment.Top,
            ) {
                // The fee is always shown, with a null fee formatted as zero through money.
                Text(
                    stringResource(R.string.daily_row_fee, money(job.riderFee, job.currency)),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
                // Cash jobs show the amount collected, and a null amount appears as zero. Non-cash
                // jobs show only the paid label, with no amount.
                if (job.isCash) {
                    Text(
                        stringResource(R.string.daily_row_cash, money(job.cashCollected, job.currency)),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    Text(stringResource(R.string.job_paid), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
