package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.EarningsPeriod

/*
 * One earnings period as a card: its date or month label, delivery count,
 * earnings total, and an arrow when the row is clickable.
 */
@Composable
private fun PeriodRow(
    period: EarningsPeriod,
    currency: String?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val locale = currentLocale()
    // The label prefers a day date, then a month, then the raw period text, so a period with both
    // date and month set shows the day.
    val primary = period.date?.let { DateTimeFormatting.formatDayShort(it, locale = locale) }
        ?: period.month?.let { DateTimeFormatting.formatMonth(it, locale = locale) }
        ?: period.raw

    // Click handling and button semantics are added only when onClick is given; otherwise the card
    // gets a plain Modifier and is not clickable.
    Card(modifier = modifier.then(onClick?.let { Modifier.clickable(role = Role.Button, onClick = it) }
        ?: Modifier)) {
        Row(
            modifier = Modifier.padding(horizontal = Spacing.lg, vertical = Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight gives the label column all leftover width, keeping the amount and arrow at
            // the trailing edge.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                Text(text = primary, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                Text(text = stringResource(R.string.earnings_jobs_count, period.deliveries), style = MaterialTheme.typography.bodySmall)
            }
            Text(text = MoneyFormatter.format(period.earnings, currency), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (onClick != null) {
                // The arrow is decorative and has no content description, because the clickable
                // card already carries the action.
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
