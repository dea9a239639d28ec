/*
 * Builds the rider's availability screen pieces in Compose: a card that switches the rider online
 * or offline, a status bar for location tracking and uploads, and the dialogs and system
 * permission requests around them. AvailabilityEffects turns one-off view-model events into
 * permission launches and renders whichever AvailabilityPrompt the state holds, with each dialog
 * button calling back into the view model. AvailabilityCard and TrackingStatusBar only read
 * AvailabilityUiState and report user actions upward through lambdas. A location problem listed in
 * state.locationIssue takes priority over the passive TrackingState in the status bar.
 */
package com.cytevel.delivery.rider.feature.availability

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GpsFixed
import androidx.compose.material.icons.outlined.GpsNotFixed
import androidx.compose.material.icons.outlined.GpsOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.location.TrackingState
import com.cytevel.delivery.rider.core.ui.component.ConfirmDialog
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.labelRes
import com.cytevel.delivery.rider.core.ui.component.tone
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.usecase.OnlineReadiness
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Orchestrates the rationale dialog, the system permission launchers, and the settings deep-links.
 */
@Composable
internal fun AvailabilityEffects(
    viewModel: AvailabilityViewModel,
    state: AvailabilityUiState,
) {
    // Captured here so the local settings helpers below can start activities.
    val context = LocalContext.current
    // Requests fine and coarse location in one system dialog. Both flags are reported so the view
    // model can tell approximate-only grants apart, and `== true` treats a key missing from the
    // result map as not granted.
    val locationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            viewModel.onPermissionResult(
                fineGranted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true,
                coarseGranted = result[Manifest.permission.ACCESS_COARSE_LOCATION] == true,
            )
        }
    // The notification result is ignored; only the request itself matters here.
    val notificationLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // Keyed on viewModel, so collection starts once per view-model instance and is cancelled when
    // this composable leaves composition. Both launchers are handed to AvailabilityEventCollector,
    // so they must be created before this effect.
    LaunchedEffect(viewModel) {
        viewModel.events.collect(AvailabilityEventCollector(locationLauncher, notificationLauncher))
    }

    // The prompt is dismissed before the activity is started, so it is cleared even if the launch
    // fails. runCatching swallows any startActivity exception, such as ActivityNotFoundException
    // when no app handles the intent. The "package" Uri targets this app's own details screen.
    fun openAppSettings() {
        viewModel.dismissPrompt()
        runCatching {
            context.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.packageName, null),
                ),
            )
        }
    }

    // Same pattern as openAppSettings, but opens the system location-services screen; only the
    // LOCATION_DISABLED prompt uses it.
    fun openLocationSettings() {
        viewModel.dismissPrompt()
        runCatching { context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
    }

    // At most one dialog is shown, chosen by state.prompt; null renders nothing.
    when (state.prompt) {
        null -> Unit

        AvailabilityPrompt.LOCATION_DISCLOSURE ->
            LocationDisclosureDialog(onAccept = viewModel::onDisclosureAccepted, onDecline = viewModel::dismissPrompt)

        // Denied and precise-required both lead to the app details screen and differ only in their
        // text.
        AvailabilityPrompt.PERMISSION_DENIED ->
            ConfirmDialog(
                title = stringResource(R.string.location_denied_title),
                message = stringResource(R.string.location_denied_message),
                confirmText = stringResource(R.string.common_open_settings),
                onConfirm = ::openAppSettings,
                onDismiss = viewModel::dismissPrompt,
            )

        AvailabilityPrompt.PRECISE_REQUIRED ->
            ConfirmDialog(
                title = stringResource(R.string.location_precise_title),
                message = stringResource(R.string.location_precise_message),
                confirmText = stringResource(R.string.common_open_settings),
                onConfirm = ::openAppSettings,
                onDismiss = viewModel::dismissPrompt,
            )

        // Location services being off is a device setting, not an app permission, so this confirm
        // opens location settings instead.
        AvailabilityPrompt.LOCATION_DISABLED ->
            ConfirmDialog(
                title = stringResource(R.string.location_disabled_title),
                message = stringResource(R.string.location_disabled_message),
                confirmText = stringResource(R.string.common_open_settings),
                onConfirm = ::openLocationSettings,
                onDismiss = viewModel::dismissPrompt,
            )

        // The only prompt whose confirm stays inside the app, calling confirmOffline instead of
        // opening settings.
        AvailabilityPrompt.CONFIRM_OFFLINE ->
            ConfirmDialog(
                title = stringResource(R.string.availability_confirm_offline_title),
                message = stringResource(R.string.availability_confirm_offline_message),
                confirmText = stringResource(R.string.availability_go_offline),
                onConfirm = viewModel::confirmOffline,
                onDismiss = viewModel::dismissPrompt,
            )
    }
}

/**
 * Disclosure shown for the LOCATION_DISCLOSURE prompt. Because onDismissRequest is onDecline, a
 * back press or tap outside counts the same as pressing decline.
 */
@Composable
fun LocationDisclosureDialog(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDecline,
        icon = { Icon(Icons.Outlined.GpsFixed, contentDescription = null) },
        title = { Text(stringResource(R.string.location_disclosure_title)) },
        text = { Text(stringResource(R.string.location_disclosure_body)) },
        confirmButton = {
            TextButton(onClick = onAccept, modifier = Modifier.testTag("disclosure_accept")) {
                Text(stringResource(R.string.location_disclosure_accept))
            }
        },
        dismissButton = { TextButton(onClick = onDecline) { Text(stringResource(R.string.location_disclosure_decline)) } },
    )
}

/**
 * The whole row is one toggleable element with Role.Switch, so tapping anywhere calls onToggle
 * with the negation of isOnline; for example, when online, a tap calls onToggle(false).
 * state.canToggle disables both the row and the displayed switch.
 */
@Composable
internal fun AvailabilityCard(
    state: AvailabilityUiState,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val online = state.isOnline
    // Online uses the theme's success colours; every other availability uses the neutral
    // surface-variant pair.
    val container = if (online) CytevelTheme.colors.successContainer else MaterialTheme.colorScheme.surfaceVariant
    val content = if (online) CytevelTheme.colors.onSuccessContainer else MaterialTheme.colorScheme.onSurfaceVariant

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = container, contentColor = content),
    ) {
        // The whole row acts as a single switch.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .toggleable(
                        value = online,
                        enabled = state.canToggle,
                        role = Role.Switch,
                        onValueChange = onToggle,
                    ).padding(Spacing.lg)
                    .testTag("availability_toggle"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take all remaining width, keeping the switch or
            // spinner at its natural size on the right.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                StatusChip(stringResource(state.availability.labelRes), state.availability.tone())
                // AVAILABLE and BUSY get their own titles; any other Availability value falls
                // through to the offline title. The description below follows the same mapping.
                Text(
                    stringResource(
                        when (state.availability) {
                            Availability.AVAILABLE -> R.string.availability_title_online
                            Availability.BUSY -> R.string.availability_title_busy
                            else -> R.string.availability_title_offline
                        },
                    ),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    stringResource(
                        when (state.availability) {
                            Availability.AVAILABLE -> R.string.availability_desc_online
                            Availability.BUSY -> R.string.availability_desc_busy
                            else -> R.string.availability_desc_offline
                        },
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(Modifier.width(Spacing.md))
            // Show a spinner instead of the switch while a toggle is being applied.
            if (state.isSubmitting) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp), strokeWidth = 3.dp)
            } else {
                // onCheckedChange is null so the switch only displays the value; clicks go to the
                // row's toggleable, which avoids a second click target and a second accessibility
                // node.
                Switch(checked = online, onCheckedChange = null, enabled = state.canToggle)
            }
        }
    }
}

/** Tracking status: only shown while online. */
@Composable
internal fun TrackingStatusBar(
    state: AvailabilityUiState,
    onFix: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is rendered while offline, including any location issue.
    if (!state.isOnline) return

    val tracking = state.trackingState
    // The acted-on location problem (what "Fix" handles): separate from the passive capture state.
    val issue =
        when (state.locationIssue) {
            OnlineReadiness.NeedsDisclosure, OnlineReadiness.NeedsPermission -> R.string.tracking_permission_denied
            OnlineReadiness.NeedsPrecisePermission -> R.string.tracking_precise_needed
            OnlineReadiness.LocationDisabled -> R.string.tracking_location_disabled
            else -> null
        }

    // With an issue present, only the issue row with its Fix button appears, and the tracking and
    // upload details are skipped.
    if (issue != null) {
        LocationIssueRow(text = issue, onFix = onFix, modifier = modifier)
        return
    }

    // The when has no else, so each TrackingState value needs its own branch. For ACTIVE the label
    // is picked in order: sharing, then BUSY, then idle. For example, ACTIVE with sharing false
    // and availability BUSY gives tracking_busy_not_delivering.
    val (icon, labelRes) =
        when (tracking) {
            TrackingState.ACTIVE ->
                Icons.Outlined.GpsFixed to
                    if (state.report.sharing) {
                        R.string.tracking_active_busy
                    } else if (state.availability == Availability.BUSY) {
                        R.string.tracking_busy_not_delivering
                    } else {
                        R.string.tracking_active_idle
                    }

            TrackingState.WAITING_FIX -> Icons.Outlined.GpsNotFixed to R.string.tracking_waiting
            TrackingState.PERMISSION_DENIED -> Icons.Outlined.GpsOff to R.string.tracking_permission_denied
            TrackingState.LOCATION_DISABLED -> Icons.Outlined.GpsOff to R.string.tracking_location_disabled
            TrackingState.STOPPED -> Icons.Outlined.GpsNotFixed to R.string.tracking_starting
        }
    // Only these two states count as errors; they switch both the icon tint and the label colour
    // to the error colour.
    val isError =
        tracking == TrackingState.PERMISSION_DENIED || tracking == TrackingState.LOCATION_DISABLED

    // A polite live region lets accessibility services announce label changes without interrupting
    // current speech.
    Row(modifier.fillMaxWidth().semantics { liveRegion = LiveRegionMode.Polite }, verticalAlignment = Alignment.CenterVertically) {
        Icon(
            icon,
            contentDescription = null,
            tint = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(Spacing.sm))
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                stringResource(labelRes),
                style = MaterialTheme.typography.bodyMedium,
                color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // Upload status while the location is being shared.
            if (state.report.sharing) {
                // A null lastSentAt stays null; otherwise it is shown in the device's default zone
                // as hours, minutes and seconds.
                val lastSent =
                    state.report.lastSentAt
                        ?.atZone(ZoneId.systemDefault())
                        ?.let(TIME::format)
                val pending = state.report.pendingPoints
                // Pending points take precedence. For example, pending 3 gives the
                // tracking_pending plural with 3 as both quantity and argument. Pending 0 with a
                // last send at 14:05:09 gives tracking_last_sent. Pending 0 with no last send
                // gives tracking_first_send.
                val sendStatus =
                    if (pending > 0) {
                        pluralStringResource(R.plurals.tracking_pending, pending, pending)
                    } else if (lastSent != null) {
                        stringResource(R.string.tracking_last_sent, lastSent)
                    } else {
                        stringResource(R.string.tracking_first_send)
                    }
                Text(
                    sendStatus,
                    style = MaterialTheme.typography.bodySmall,
                    color =
                        if (pending > 0) {
                            // Unsent points are coloured as an error; otherwise the text uses the
                            // muted colour.
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                )
            }
        }
    }
}

/** A location problem that the rider acts on via the Fix button. */
@Composable
private fun LocationIssueRow(
    text: Int,
    onFix: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Error-coloured card for a problem the rider must act on. It is also a polite live region, so
    // a newly appearing issue is announced.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .semantics { liveRegion = LiveRegionMode.Polite },
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ),
    ) {
        Row(
            Modifier.padding(start = Spacing.lg, end = Spacing.sm, top = Spacing.sm, bottom = Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.GpsOff, contentDescription = null)
            Spacer(Modifier.width(Spacing.sm))
            // text is a string resource id, resolved here. weight(1f) lets long messages wrap
            // while keeping the Fix button visible at the end.
            Text(stringResource(text), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
            TextButton(onClick = onFix, modifier = Modifier.testTag("fix_location")) {
                Text(stringResource(R.string.tracking_fix))
            }
        }
    }
}

/**
 * 24-hour pattern with seconds. DateTimeFormatter is immutable, so one shared instance serves
 * every recomposition.
 */
private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
