package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.DailyReport
import java.math.BigDecimal

/**
 * Cash summary card for today. [report] is null while loading.
 */
@Composable
private fun TodayCashCard(report: DailyReport?, onClick: () -> Unit, modifier: Modifier) {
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
                // The icon has no content description because the title text beside it already
                // names the card.
                Icon(Icons.Outlined.Payments, contentDescription = null)
                Spacer(Modifier.width(Spacing.sm))
                // Weight 1 lets the title fill the spare width and pushes the arrow to the row's
                // end.
                Text(
                    text = stringResource(R.string.earnings_today),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                // The auto-mirrored arrow flips in right-to-left layouts, so it still points
                // toward the end edge.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
            if (report == null) {
                Text(stringResource(R.string.common_loading), style = MaterialTheme.typography.bodyMedium)
            } else {
                // Top alignment keeps the three stats level when one label wraps to more lines
                // than the others.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.lg), verticalAlignment = Alignment.Top) {
                    // Each stat takes weight 1, so the three columns split the row width equally
                    // whatever their text length.
                    Stat(stringResource(R.string.earnings_fee), money(report.earnings, report.currency), Modifier.weight(1f))
                    Stat(stringResource(R.string.earnings_cash_collected), money(report.cashCollected, report.currency), Modifier.weight(1f))
                    Stat(stringResource(R.string.earnings_deliveries), report.deliveries.toString(), Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * A null amount is shown as zero in the report's currency, so a stat never renders blank.
 */
private fun money(
    value: BigDecimal?,
    currency: String,
): String = MoneyFormatter.format(value ?: BigDecimal.ZERO, currency)
