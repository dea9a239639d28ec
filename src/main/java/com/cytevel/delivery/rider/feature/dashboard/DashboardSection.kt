/*
 * Renders the rider's home dashboard as a stateless Compose tree: DashboardSection reads a
 * DashboardUiState and sends every tap to a DashboardActions callback, holding no state of its
 * own. From top to bottom it shows a realtime status dot, one card per active job, an optional
 * pending-offer banner, a stats card and three equal-width quick-navigation buttons. The stats
 * card picks between StatsGrid, an error line and a loading line from the dashboard value and the
 * loadFailed flag. StatsGrid, QuickAction and ConnectionRow are private helpers called only from
 * DashboardSection.
 */
package com.cytevel.delivery.rider.feature.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.DeliveryDining
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.realtime.RealtimeState
import com.cytevel.delivery.rider.core.ui.component.SectionCard
import com.cytevel.delivery.rider.core.ui.component.StatTile
import com.cytevel.delivery.rider.core.ui.component.toneNew
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.RiderDashboard
import com.cytevel.delivery.rider.feature.jobs.ActiveJobCard

import java.util.Locale

/**
 * The dashboard body: live realtime status, the active jobs, a visible
 * pending-offer banner, today/month delivery + earnings stats, rating and
 * rejection count, then a row of quick actions (jobs / history / earnings).
 * Stateless over [DashboardUiState].
 */
@Composable
internal fun DashboardSection(
    state: DashboardUiState,
    actions: DashboardActions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.Start,
    ) {
        // The connection status is drawn first, so it stays at the top however many job cards
        // follow.
        ConnectionRow(state.realtime)

        // Draws one ActiveJobCard per job in list order, and an empty list draws nothing here.
        // Each lambda captures its own job, so a tap opens that job's orderId.
        for (job in state.activeJobs) {
            ActiveJobCard(job = job, onClick = { actions.onOpenJob(job.orderId) })
        }

        // A count of zero or less hides the whole banner. Its tap goes to the same jobs callback
        // as the first quick-action button.
        if (state.pendingOffers > 0) {
            // Tappable banner leading to the jobs list.
            Card(
                onClick = actions.onNavigateToJobs,
                modifier = Modifier.fillMaxWidth().testTag("pending_offers"),
                colors = CardDefaults.cardColors(
                    containerColor = CytevelTheme.colors.newJobContainer,
                    contentColor = CytevelTheme.colors.onNewJobContainer,
                ),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(Spacing.lg),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative (null contentDescription), and the text beside it
                    // carries the count.
                    Icon(Icons.Outlined.DeliveryDining, contentDescription = null)
                    Spacer(Modifier.width(Spacing.sm))
                    // The count is passed twice: once to choose the plural quantity and once as
                    // the format argument. For example, 3 selects the resource's form for 3 and
                    // fills in "3".
                    Text(
                        text = pluralStringResource(
                            R.plurals.home_pending_offers,
                            state.pendingOffers,
                            state.pendingOffers,
                        ),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        SectionCard(stringResource(R.string.home_dashboard_title)) {
            val d = state.dashboard
            // Branch order matters. A non-null dashboard wins even when loadFailed is also true,
            // so earlier stats stay visible. The error text appears only when dashboard is null
            // and loadFailed is set, and every other case shows the loading text.
            when {
                d != null -> StatsGrid(d)
                state.loadFailed -> Text(
                    text = stringResource(R.string.home_dashboard_failed),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
                else -> Text(
                    text = stringResource(R.string.common_loading),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Quick navigation.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.Top,
        ) {
            // Each button takes weight(1f), so the three split the row width equally after the two
            // Spacing.sm gaps.
            QuickAction(
                label = stringResource(R.string.nav_jobs),
                icon = Icons.Outlined.DeliveryDining,
                onClick = actions.onNavigateToJobs,
                modifier = Modifier.weight(1f),
            )
            QuickAction(
                label = stringResource(R.string.nav_history),
                icon = Icons.AutoMirrored.Outlined.ReceiptLong,
                onClick = actions.onNavigateToHistory,
                modifier = Modifier.weight(1f),
            )
            QuickAction(
                label = stringResource(R.string.nav_earnings),
                icon = Icons.Outlined.Payments,
                onClick = actions.onNavigateToEarnings,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun StatsGrid(d: RiderDashboard) {
    // Stacked rows of paired stat tiles.
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
            // Delivery counts go through toString, so 0 shows as "0", while null earnings fall
            // back to a dash.
            StatTile(stringResource(R.string.home_today_deliveries), d.todayDeliveries.toString(), Modifier.weight(1f), tone = toneNew())
            // Non-null earnings are formatted by MoneyFormatter.formatNumber, and a null value
            // shows "-".
            StatTile(
                stringResource(R.string.home_today_earnings),
                d.todayEarnings?.let(MoneyFormatter::formatNumber) ?: "-",
                Modifier.weight(1f),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
            StatTile(stringResource(R.string.home_month_deliveries), d.monthDeliveries.toString(), Modifier.weight(1f))
            StatTile(
                stringResource(R.string.home_month_earnings),
                d.monthEarnings?.let(MoneyFormatter::formatNumber) ?: "-",
                Modifier.weight(1f),
            )
        }
        // The rating shows a dash until ratingCount is above zero, so a rider with no ratings
        // never sees 0.00. Locale.US fixes the decimal point, so 4.5 prints "4.50" rather than
        // "4,50" on a comma-decimal device.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
            // One locale, always 2 decimal places.
            StatTile(
                stringResource(R.string.home_rating),
                if (d.ratingCount > 0) "%.2f".format(Locale.US, d.rating) else "-",
                Modifier.weight(1f),
            )
            // The rejected count is printed as-is, with no null or zero fallback.
            StatTile(stringResource(R.string.home_rejected), d.rejected.toString(), Modifier.weight(1f))
        }
    }
}

@Composable
private fun QuickAction(label: String, icon: ImageVector, onClick: () -> Unit, modifier: Modifier) {
    // The icon sits above the label. maxLines = 1 stops a long label from wrapping inside the
    // narrow weighted button.
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, contentDescription = null)
            Text(label, style = MaterialTheme.typography.labelMedium, maxLines = 1)
        }
    }
}

@Composable
private fun ConnectionRow(state: RealtimeState) {
    // The when is used as an expression, so it must cover every RealtimeState value, and a new
    // value without a branch here stops the build.
    val (label, color) = when (state) {
        // CONNECTED is green-toned (success). CONNECTING and DISCONNECTED share the warning colour
        // and differ only by text. NOT_CONFIGURED uses the neutral onSurfaceVariant tint.
        RealtimeState.CONNECTED -> R.string.realtime_connected to CytevelTheme.colors.success
        RealtimeState.CONNECTING -> R.string.realtime_connecting to CytevelTheme.colors.warning
        RealtimeState.DISCONNECTED -> R.string.realtime_disconnected to CytevelTheme.colors.warning
        RealtimeState.NOT_CONFIGURED -> R.string.realtime_not_configured to
            MaterialTheme.colorScheme.onSurfaceVariant
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The 12dp circle is decorative and carries the state colour. Accessibility relies on the
        // text that follows.
        Icon(
            Icons.Outlined.Circle,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = color,
        )
        Spacer(Modifier.width(Spacing.sm))
        // The label keeps onSurfaceVariant in every state, so the dot's tint is the only colour
        // cue.
        Text(
            text = stringResource(label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
