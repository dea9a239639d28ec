package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import java.math.BigDecimal

/**
 * Shows a small label above a bold value in one column.
 */
@Composable
private fun Stat(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun RangeSummary(
    earnings: BigDecimal,
    deliveries: Int,
    currency: String,
    grouping: EarningsGrouping,
    lifetime: BigDecimal,
    lifetimeDeliveries: Int,
    modifier: Modifier = Modifier,
) {
    // The "range_summary" tag lets UI tests find this card; renaming it affects any test that
    // looks it up by that tag.
    Card(modifier = modifier.testTag("range_summary")) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Any grouping other than DAY gets the months label. The heading semantics lets screen
            // readers jump to this card by heading.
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
            // The count is passed as the format argument of earnings_jobs_count.
            Text(
                stringResource(R.string.earnings_jobs_count, deliveries),
                style = MaterialTheme.typography.bodyMedium,
            )
            HorizontalDivider()
            // Arguments are positional: the formatted lifetime amount comes first, then
            // lifetimeDeliveries, so their order must match the placeholders in earnings_lifetime.
            Text(
                stringResource(R.string.earnings_lifetime, money(lifetime, currency), lifetimeDeliveries),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
