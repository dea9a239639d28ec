/*
 * Compose building blocks for a rider's delivery jobs: a timed offer card, an open-job card to
 * claim, a tappable active-job card, a rejection-reason dialog, and two bottom sheets that wrap
 * the offer and open-job cards. The offer and open-job cards share JobCardFrame for the shell,
 * MoneyRow for pay chips and JobBody for restaurant, drop-off and distance lines. Nothing here
 * ticks on its own: the caller passes `now`, and expiry, tone and enabled state are recomputed
 * from it on each recomposition. Taps only call the supplied callbacks. The one piece of local
 * state is the dialog's typed reason.
 */
package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.toneError
import com.cytevel.delivery.rider.core.ui.component.toneInfo
import com.cytevel.delivery.rider.core.ui.component.toneNew
import com.cytevel.delivery.rider.core.ui.component.toneSuccess
import com.cytevel.delivery.rider.core.ui.component.toneWarning
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.JobMoney
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJob
import com.cytevel.delivery.rider.domain.model.OrderStatus
import java.math.BigDecimal
import java.time.Instant
import java.util.Locale

/** Max length of a typed rejection reason. */
private const val REASON_MAX = 255

/** Countdown label, `MM:SS`, e.g. `00:45` / `05:00`. */
fun formatCountdown(seconds: Long): String =
    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

/**
 * Formats kilometres with one decimal and a US locale, so the separator is always a dot, e.g.
 * 12.46 → "12.5" and 3.0 → "3.0". A null input returns null, which lets JobBody skip that part
 * entirely.
 */
private fun km(value: Double?): String? = value?.let { String.format(Locale.US, "%.1f", it) }

/**
 * A null amount renders as "-". Otherwise the amount is formatted with the currency carried by the
 * same JobMoney. Inside the body, `money` is the parameter and not this function.
 */
@Composable
private fun money(value: BigDecimal?, money: JobMoney): String =
    value?.let { MoneyFormatter.format(it, money.currency) } ?: "-"

/**
 * Time-left chip for an offer. Polite live region so TalkBack announces changes
 * without interrupting.
 */
@Composable
fun CountdownChip(offer: JobOffer, now: Instant, modifier: Modifier = Modifier) {
    // When the offer reports no remaining time, the chip is not drawn at all. The early return
    // skips the rest of the body.
    val remaining = offer.remaining(now) ?: return
    // Expiry is asked of the offer rather than inferred from `remaining`, so the label and tone
    // follow the offer's own rule.
    val expired = offer.isExpired(now)
    val text = if (expired) {
        stringResource(R.string.job_expired)
    } else {
        // `formatCountdown` splits whole seconds into minutes and seconds, e.g. 125 → "02:05".
        // Minutes are not capped, so 6000 → "100:00".
        stringResource(R.string.job_time_left, formatCountdown(remaining.seconds))
    }
    // Branches are checked in order, so expiry wins. Then 15 seconds or fewer gives the warning
    // tone, e.g. 15 → warning and 16 → new.
    val tone = when {
        expired -> toneError()
        remaining.seconds <= 15 -> toneWarning()
        else -> toneNew()
    }
    // The test tag embeds the assignment id, so each offer's countdown can be found separately
    // when several are on screen.
    StatusChip(
        text = text,
        tone = tone,
        modifier = modifier
            .semantics { liveRegion = LiveRegionMode.Polite }
            .testTag("countdown_${offer.assignmentId}"),
    )
}

@Composable
private fun InfoLine(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.Top) {
        // The icon is decorative, so it has a null description and screen readers read only the
        // text beside it.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(Spacing.sm))
        // Long text is cut to two lines with an ellipsis rather than growing the row.
        Text(text, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
private fun MoneyRow(money: JobMoney) {
    // Wraps onto extra lines instead of clipping when the chips don't fit.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        // The rider-fee chip is always present. The second chip is either the cash-on-delivery
        // amount or the "paid" chip, never both.
        StatusChip(stringResource(R.string.job_rider_fee, money(money.riderFee, money)), toneSuccess())
        // Only nullness is tested, so a cash amount of zero still shows the COD chip, e.g. "0"
        // formatted in the job's currency.
        if (money.cashToCollect != null) {
            StatusChip(stringResource(R.string.job_cod, money(money.cashToCollect, money)), toneWarning())
        } else {
            StatusChip(stringResource(R.string.job_paid), toneInfo())
        }
    }
}

@Composable
private fun JobBody(
    restaurantName: String?,
    restaurantAddress: String?,
    district: String?,
    toRestaurantKm: Double?,
    deliveryKm: Double?,
    itemCount: Int,
) {
    // Name and address are joined with " · ", leaving out whichever is null. If both are null the
    // line still draws with empty text.
    InfoLine(Icons.Outlined.Storefront, listOfNotNull(restaurantName, restaurantAddress).joinToString(" · "))
    InfoLine(
        Icons.Outlined.Place,
        if (district.isNullOrBlank()) {
            stringResource(R.string.job_dropoff_unknown)
        } else {
            stringResource(R.string.job_dropoff_district, district)
        },
    )
    // Collects up to three optional parts. For example, toRestaurantKm 1.24, deliveryKm null and
    // itemCount 3 give two parts: the "1.2" to-restaurant string and the 3-item plural.
    val distances = buildList {
        km(toRestaurantKm)?.let { add(stringResource(R.string.job_distance_to_restaurant, it)) }
        km(deliveryKm)?.let { add(stringResource(R.string.job_distance_delivery, it)) }
        // A count of zero or less adds nothing. The count is passed both as the plural quantity
        // and as the format argument.
        if (itemCount > 0) add(pluralStringResource(R.plurals.job_item_count, itemCount, itemCount))
    }
    // When every part is absent, the whole line, icon included, is omitted.
    if (distances.isNotEmpty()) InfoLine(Icons.Outlined.Payments, distances.joinToString(" · "))
}

/** Shared card shell; [highlight] tints it with the new-job colours. */
@Composable
private fun JobCardFrame(
    highlight: Boolean,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // `highlight` switches container colour, content colour and border colour together. Otherwise
    // the card uses the theme surface with an outline-variant border.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (highlight) CytevelTheme.colors.newJobContainer else MaterialTheme.colorScheme.surface,
            contentColor = if (highlight) CytevelTheme.colors.onNewJobContainer else MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(1.dp, if (highlight) CytevelTheme.colors.newJob else MaterialTheme.colorScheme.outlineVariant),
    ) {
        // Every card body is stacked in a padded column with small gaps, so callers only emit
        // their rows.
        Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            content()
        }
    }
}

/** The offered job — timer, pay breakdown, details, and Accept / Reject. */
@Composable
fun JobOfferCard(
    offer: JobOffer,
    now: Instant,
    submitting: Boolean,
    enabled: Boolean,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Expiry is computed once and then drives the highlight and both buttons, so they always agree
    // for a given `now`.
    val expired = offer.isExpired(now)
    // An offer loses the new-job tint as soon as it expires. The test tag is keyed by assignment
    // id.
    JobCardFrame(highlight = !expired, modifier = modifier.testTag("offer_${offer.assignmentId}")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Shows the order number when present, otherwise a generic offer title.
            Text(
                offer.orderNumber?.let { stringResource(R.string.job_order_number, it) }
                    ?: stringResource(R.string.job_offer_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // This can render nothing when the offer has no remaining time. The buttons still rely
            // on `isExpired`.
            CountdownChip(offer, now)
        }
        MoneyRow(offer.money)
        JobBody(offer.restaurant.name, offer.restaurant.address, offer.dropoff.district, offer.distanceToRestaurantKm, offer.deliveryDistanceKm, offer.itemCount)
        // At most the first three summary entries are shown, comma-joined and cut to two lines.
        if (offer.itemsSummary.isNotEmpty()) {
            Text(
                offer.itemsSummary.take(3).joinToString(", "),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        offer.customerNote?.let {
            Text(stringResource(R.string.job_customer_note, it), style = MaterialTheme.typography.bodySmall)
        }
        // Accept needs the caller's `enabled` flag and an unexpired offer. `submitting` is passed
        // as the button's loading flag rather than being folded into `enabled`.
        CytevelPrimaryButton(
            stringResource(R.string.job_accept),
            onAccept,
            modifier = Modifier.testTag("accept_${offer.assignmentId}"),
            enabled = enabled && !expired,
            loading = submitting,
        )
        // Reject adds `!submitting` to the same conditions, so it cannot be pressed while an
        // action is in flight.
        CytevelOutlinedButton(
            stringResource(R.string.job_reject),
            onReject,
            modifier = Modifier.testTag("reject_${offer.assignmentId}"),
            enabled = enabled && !expired && !submitting,
        )
    }
}

/** An open job to claim — no timer. */
@Composable
fun OpenJobCard(
    job: OpenJob,
    submitting: Boolean,
    enabled: Boolean,
    onClaim: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Open jobs are never highlighted. The test tag uses the order id because there is no
    // assignment.
    JobCardFrame(highlight = false, modifier = modifier.testTag("open_${job.orderId}")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                job.orderNumber?.let { stringResource(R.string.job_order_number, it) }
                    ?: stringResource(R.string.job_open_title),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            // Only READY_FOR_PICKUP counts as ready. Every other status shows the "cooking" chip
            // in the info tone.
            val ready = job.status == OrderStatus.READY_FOR_PICKUP
            StatusChip(
                stringResource(if (ready) R.string.job_food_ready else R.string.job_food_cooking),
                if (ready) toneSuccess() else toneInfo(),
            )
        }
        // Pay chips and detail lines come from the same helpers as the offer card, so both cards
        // show the same fields.
        MoneyRow(job.money)
        JobBody(job.restaurant.name, job.restaurant.address, job.dropoff.district, job.distanceToRestaurantKm, job.deliveryDistanceKm, job.itemCount)
        // Claim depends only on `enabled`. There is no timer or expiry for open jobs.
        CytevelPrimaryButton(
            stringResource(R.string.job_claim),
            onClaim,
            modifier = Modifier.testTag("claim_${job.orderId}"),
            enabled = enabled,
            loading = submitting,
        )
    }
}

/** The in-hand / active job — tappable to open its detail. */
@Composable
fun ActiveJobCard(job: ActiveJob, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Passing `onClick` makes the whole card the tap target. It uses fixed primary-container
    // colours and has no border.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().testTag("active_${job.orderId}"),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    job.orderNumber?.let { stringResource(R.string.job_order_number, it) }
                        ?: stringResource(R.string.job_current),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                // The status chip appears only when the job supplies a label.
                job.statusLabel?.let { StatusChip(it, toneInfo()) }
            }
            // The pickup line always renders and assumes the restaurant name is available.
            Text(stringResource(R.string.job_pickup_at, job.restaurant.name), style = MaterialTheme.typography.bodyMedium)
            // The deliver-to line depends on a drop-off address. When present, the customer name
            // is prepended with " · ", e.g. name and address, or the address alone.
            job.dropoffAddress?.let {
                val who = listOfNotNull(job.customerName, it).joinToString(" · ")
                Text(stringResource(R.string.job_deliver_to, who), style = MaterialTheme.typography.bodyMedium)
            }
            // The cash line appears only when cash is owed. Here the amount is formatted directly,
            // since null never reaches it.
            job.money.cashToCollect?.let {
                Text(
                    stringResource(R.string.job_collect_cash, MoneyFormatter.format(it, job.money.currency)),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Shown while the kitchen is still preparing the order.
            if (job.status == OrderStatus.CONFIRMED || job.status == OrderStatus.PREPARING) {
                // Any other status, including READY_FOR_PICKUP, hides this hint.
                Text(
                    stringResource(R.string.job_wait_for_food),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // This trailing label is only a visual cue. The tap itself is handled by the card's
            // `onClick`.
            Text(
                stringResource(R.string.job_open_detail),
                modifier = Modifier.align(Alignment.End),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Rejection reason dialog. Selecting a preset fills the editable field; a blank
 * reason is confirmed as null.
 */
@Composable
fun RejectReasonDialog(onConfirm: (String?) -> Unit, onDismiss: () -> Unit) {
    // `rememberSaveable` keeps the typed reason across configuration changes and starts empty.
    var reason by rememberSaveable { mutableStateOf("") }
    // Presets are resolved from resources on each composition, so they follow the current locale.
    val presets = listOf(
        stringResource(R.string.reject_reason_far),
        stringResource(R.string.reject_reason_vehicle),
        stringResource(R.string.reject_reason_break),
        stringResource(R.string.reject_reason_busy),
    )
    // Neither button closes the dialog itself; the caller must remove it after `onConfirm` or
    // `onDismiss`. Confirm trims the text and sends null when it is blank, e.g. "  busy " → "busy"
    // and "   " → null.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.reject_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                Text(stringResource(R.string.reject_message), style = MaterialTheme.typography.bodyMedium)
                // Chips wrap onto extra lines instead of being clipped on narrow screens.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                ) {
                    // A chip counts as selected only while the text equals that preset exactly.
                    // Tapping one overwrites whatever was typed, and any edit afterwards deselects
                    // it.
                    presets.forEach { preset ->
                        FilterChip(selected = reason == preset, onClick = { reason = preset }, label = { Text(preset) })
                    }
                }
                // An edit that would exceed REASON_MAX is dropped whole, so an over-long paste
                // leaves the previous text instead of truncating. The counter then reads, e.g.,
                // "12/255".
                OutlinedTextField(
                    value = reason,
                    onValueChange = { if (it.length <= REASON_MAX) reason = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.reject_reason_label)) },
                    supportingText = { Text("${reason.length}/$REASON_MAX") },
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val value = reason.trim()
                    onConfirm(value.ifBlank { null })
                },
                modifier = Modifier.testTag("reject_confirm"),
            ) { Text(stringResource(R.string.job_reject)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        },
    )
}

/** The "incoming" surface — a bottom sheet presenting a new offer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncomingOfferSheet(
    offer: JobOffer,
    now: Instant,
    submitting: Boolean,
    enabled: Boolean,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onDismiss: () -> Unit,
) {
    // `skipPartiallyExpanded` opens the sheet fully. Swiping it away or tapping the scrim calls
    // `onDismiss`.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Navigation-bar padding keeps the buttons above the system navigation area.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.lg)
                .padding(bottom = Spacing.lg)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Timer, contentDescription = null)
                Spacer(Modifier.width(Spacing.sm))
                Text(
                    stringResource(R.string.job_new_offer),
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Reuses the list's offer card, so accept and reject follow the same expiry and
            // submitting rules inside the sheet.
            JobOfferCard(offer, now, submitting, enabled, onAccept, onReject)
            // Only closes the sheet; it does not reject the offer.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) { Text(stringResource(R.string.job_decide_later)) }
        }
    }
}

/** The "incoming" surface for an open-job alert. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncomingOpenJobSheet(
    job: OpenJob,
    submitting: Boolean,
    enabled: Boolean,
    onClaim: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Same sheet layout as the offer sheet, but with a storefront header and no countdown.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.lg)
                .padding(bottom = Spacing.lg)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Outlined.Storefront, contentDescription = null)
                Spacer(Modifier.width(Spacing.sm))
                Text(
                    stringResource(R.string.job_new_open_job),
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Claim follows the same `enabled` and `submitting` handling as in the list.
            OpenJobCard(job, submitting, enabled, onClaim)
            // Only closes the sheet.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) { Text(stringResource(R.string.job_decide_later)) }
        }
    }
}
