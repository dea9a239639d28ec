package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.DailyJob

// Draws one daily job as a card with its order, addresses, fee and payment status.
@Composable
fun DailyJobRow(job: DailyJob, modifier: Modifier) {
    Card(modifier = modifier) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the remaining width, which pushes the delivery time to the row's
                // end. A missing order number shows a bare "-" rather than a string resource.
                Text(
                    job.orderNumber?.let { stringResource(R.string.job_order_number, it) } ?: "-",
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                // The delivery time is shown as given, without formatting, and is left out when
                // null.
                job.deliveredAt?.let {
                    Text(it, style = MaterialTheme.typography.labelLarge)
                }
            }
            // Pickup and drop-off lines are skipped when null, so card height varies between jobs.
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
                Text(
                    stringResource(R.string.daily_row_fee, money(job.riderFee, job.currency)),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
                // Only cash jobs show the collected amount, in the fee's currency. Every other job
                // shows a paid label instead, whatever cashCollected holds.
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
