package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.DailyReport
import java.util.Locale

/** Daily summary card: cash collected, cash orders, fee, deliveries, distance, rejections and average time. */
@Composable
private fun DailySummary(report: DailyReport, modifier: Modifier) {
    // UI tests can find the card by this tag, so renaming it breaks any test that looks it up.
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
            Text(
                text = money(report.cashCollected, report.currency),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(R.string.daily_cash_orders, report.cashOrders),
                style = MaterialTheme.typography.bodyMedium,
            )
            HorizontalDivider()
            // Top alignment keeps the cells lined up when one label wraps onto more lines than the
            // others.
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
                // km may return null, and then the cell shows "-" instead of a distance string.
                Stat(
                    label = stringResource(R.string.daily_distance),
                    value = km(report.distanceKm)?.let {
                        stringResource(R.string.daily_km, it)
                    } ?: "-",
                    modifier = Modifier.weight(1f),
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                verticalAlignment = Alignment.Top,
            ) {
                Stat(
                    label = stringResource(R.string.daily_rejected),
                    value = report.rejected.toString(),
                    modifier = Modifier.weight(1f),
                )
                // Weights 1 and 2 add up to 3, like the three cells above. So the rejected cell
                // takes about the fee cell's width, and this cell spans the other two.
                Stat(
                    label = stringResource(R.string.daily_avg_minutes),
                    value = report.avgMinutes?.let {
                        // Whole minutes are shown: 12.6 becomes "13". Locale.US keeps the digits
                        // and rounding the same on every device locale. A null average shows "-"
                        // instead.
                        stringResource(R.string.daily_minutes, "%.0f".format(Locale.US, it))
                    } ?: "-",
                    modifier = Modifier.weight(2f),
                )
            }
        }
    }
}
