/*
 * Shows the rider's account screen and routes its taps to the AccountViewModel or to the
 * navigation callbacks in AccountActions. The screen collects the ViewModel's UI state and draws
 * the profile header and rider details once a profile has loaded. The theme chooser, the
 * navigation rows and the logout button are drawn whether or not a profile has loaded. Three
 * saveable flags decide which dialog is open. Tapping the avatar opens a source chooser, which
 * launches the camera or the gallery, and either result goes to `uploadAvatar`. Avatar removal and
 * logout each pass through a confirm dialog before the ViewModel is called.
 */
package com.cytevel.delivery.rider.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.TwoWheeler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.datastore.ThemeMode
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.ConfirmDialog
import com.cytevel.delivery.rider.core.ui.component.ImageSlot
import com.cytevel.delivery.rider.core.ui.component.LabelValueRow
import com.cytevel.delivery.rider.core.ui.component.NavigationRow
import com.cytevel.delivery.rider.core.ui.component.SectionCard
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.labelRes
import com.cytevel.delivery.rider.core.ui.component.rememberCameraCapture
import com.cytevel.delivery.rider.core.ui.component.rememberImagePicker
import com.cytevel.delivery.rider.core.ui.component.tone
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.RiderProfile
import java.util.Locale

/**
 * Entry composable for the account tab. `actions` carries the navigation callbacks, and
 * `onMessage` receives every UiText the ViewModel emits. `extraContent` is a slot that defaults to
 * nothing and is drawn last, inside the width-capped column.
 */
@Composable
fun AccountScreen(
    actions: AccountActions,
    onMessage: (UiText) -> Unit,
    extraContent: @Composable () -> Unit = {},
    viewModel: AccountViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The dialog flags use rememberSaveable, so an open dialog is restored after a configuration
    // change, such as rotation, instead of closing.
    var confirmLogout by rememberSaveable { mutableStateOf(false) }
    var confirmRemoveAvatar by rememberSaveable { mutableStateOf(false) }
    var choosingSource by rememberSaveable { mutableStateOf(false) }

    // Gallery and camera launchers both hand the chosen image to the ViewModel's `uploadAvatar`.
    val pickImage = rememberImagePicker(onPicked = viewModel::uploadAvatar)
    // `takePhoto` returns a Boolean that the camera branch below checks. A false result means the
    // capture could not be launched.
    val takePhoto = rememberCameraCapture(onCaptured = viewModel::uploadAvatar)

    // Keyed on the ViewModel, so the message collection starts once for each ViewModel instance
    // and is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.messages.collect(onMessage) }
    // Refresh the profile each time the screen is resumed.
    LifecycleResumeEffect(viewModel) {
        // This also runs on the first resume, so the initial load needs no separate trigger.
        viewModel.refresh()
        // LifecycleResumeEffect requires an onPauseOrDispose block. Nothing has to be undone on
        // pause, so the block is empty.
        onPauseOrDispose {}
    }

    Column(Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.nav_account))
        // The outer column fills the screen and scrolls. Its CenterHorizontally alignment centres
        // the inner column below.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Spacing.lg),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The inner column is capped at 600dp wide, so on tablets and in landscape the cards
            // stay a readable width and sit centred, not stretched.
            Column(
                modifier = Modifier.widthIn(max = 600.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // The header and the rider card appear only after a profile exists in the state.
                // Until then the list starts at the theme card.
                uiState.profile?.let { profile ->
                    ProfileHeader(
                        profile = profile,
                        uploading = uiState.isUploadingAvatar,
                        onPick = { choosingSource = true },
                        onRemove = { confirmRemoveAvatar = true },
                    )
                    RiderInfoCard(profile = profile)
                }

                // The radio selection mirrors `uiState.themeMode`, so a choice shows only after
                // `setTheme` updates the state that is collected above.
                ThemeCard(
                    selected = uiState.themeMode,
                    onSelect = viewModel::setTheme,
                )

                SectionCard {
                    NavigationRow(
                        text = stringResource(R.string.account_edit_profile),
                        icon = Icons.Outlined.Person,
                        onClick = actions.onEditProfile,
                    )
                    NavigationRow(
                        text = stringResource(R.string.account_vehicle),
                        icon = Icons.Outlined.TwoWheeler,
                        onClick = actions.onEditVehicle,
                    )
                    NavigationRow(
                        text = stringResource(R.string.account_change_password),
                        icon = Icons.Outlined.Lock,
                        onClick = actions.onChangePassword,
                    )
                }

                SectionCard {
                    NavigationRow(
                        text = stringResource(R.string.documents_title),
                        icon = Icons.Outlined.Badge,
                        onClick = actions.onOpenDocuments,
                    )
                    NavigationRow(
                        text = stringResource(R.string.settings_title),
                        icon = Icons.Outlined.Settings,
                        onClick = actions.onOpenSettings,
                    )
                    NavigationRow(
                        text = stringResource(R.string.help_title),
                        icon = Icons.AutoMirrored.Outlined.HelpOutline,
                        onClick = actions.onOpenHelp,
                    )
                }

                // The `loading` flag follows `isLoggingOut`, so the button shows progress between
                // the confirmed logout and the ViewModel finishing. The test tag lets UI tests
                // find the button.
                CytevelOutlinedButton(
                    text = stringResource(R.string.account_logout),
                    onClick = { confirmLogout = true },
                    modifier = Modifier.testTag("logout_button"),
                    loading = uiState.isLoggingOut,
                )

                extraContent()
            }
        }
    }

    // The dialogs sit outside the layout Column. The flag is cleared before each launch, so the
    // chooser closes even when the camera fails to start; in that case the user gets the
    // `delivery_no_app` message.
    if (choosingSource) {
        AvatarSourceDialog(
            onCamera = {
                choosingSource = false
                if (!takePhoto()) onMessage(UiText.Res(R.string.delivery_no_app))
            },
            onGallery = {
                choosingSource = false
                pickImage()
            },
            onDismiss = { choosingSource = false },
        )
    }

    // The flag is cleared first and then `removeAvatar` is called, so the dialog cannot fire
    // twice.
    if (confirmRemoveAvatar) {
        ConfirmDialog(
            title = stringResource(R.string.avatar_remove_confirm_title),
            message = stringResource(R.string.avatar_remove_confirm_message),
            confirmText = stringResource(R.string.avatar_remove),
            onConfirm = {
                confirmRemoveAvatar = false
                viewModel.removeAvatar()
            },
            onDismiss = { confirmRemoveAvatar = false },
            destructive = true,
        )
    }

    // `actions.onLoggedOut` is handed to the ViewModel, which decides when to invoke it. The
    // screen does not navigate on its own after confirmation.
    if (confirmLogout) {
        ConfirmDialog(
            title = stringResource(R.string.account_logout_confirm_title),
            message = stringResource(R.string.account_logout_confirm_message),
            confirmText = stringResource(R.string.account_logout),
            onConfirm = {
                confirmLogout = false
                viewModel.logout(actions.onLoggedOut)
            },
            onDismiss = { confirmLogout = false },
            destructive = true,
        )
    }
}

/**
 * Draws an 88dp circular avatar slot beside the name, the optional rider code and the status chip.
 * Tapping the slot calls `onPick`. A remove button is offered under the conditions checked below.
 */
@Composable
private fun ProfileHeader(
    profile: RiderProfile,
    uploading: Boolean,
    onPick: () -> Unit,
    onRemove: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        ImageSlot(
            imageUrl = profile.avatarUrl,
            placeholderIcon = Icons.Outlined.Person,
            contentDescription = stringResource(R.string.avatar_change),
            shape = CircleShape,
            uploading = uploading,
            onPick = onPick,
            modifier = Modifier.size(88.dp).testTag("avatar"),
        )
        // `weight(1f)` gives the text column all the row width that the avatar leaves over, so
        // long names wrap instead of pushing the avatar off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(
                text = profile.name,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            // The code line is omitted when the rider has no code. Otherwise the code is inserted
            // into the `account_rider_code` format string.
            profile.code?.let {
                Text(
                    text = stringResource(R.string.account_rider_code, it),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The label and colour both come from the status value through the `labelRes` and
            // `tone()` extensions, so the two stay in step.
            StatusChip(text = stringResource(profile.status.labelRes), tone = profile.status.tone())
            // Removal is offered only when an avatar URL exists and no upload is running, so it
            // cannot race an upload in progress.
            if (profile.avatarUrl != null && !uploading) {
                TextButton(
                    onClick = onRemove,
                    contentPadding = PaddingValues(0.dp),
                ) { Text(stringResource(R.string.avatar_remove)) }
            }
        }
    }
}

/**
 * Service area, phone and email rows are left out when null. Vehicle type and plate are always
 * shown and fall back to `common_not_set`.
 */
@Composable
private fun RiderInfoCard(profile: RiderProfile) {
    SectionCard(title = stringResource(R.string.account_section_rider)) {
        profile.serviceArea?.let {
            LabelValueRow(label = stringResource(R.string.account_service_area), value = it.name)
        }
        LabelValueRow(
            label = stringResource(R.string.account_vehicle_type),
            value = profile.vehicleType?.let { stringResource(it.labelRes) } ?: stringResource(R.string.common_not_set),
        )
        LabelValueRow(
            label = stringResource(R.string.account_vehicle_plate),
            value = profile.vehiclePlate ?: stringResource(R.string.common_not_set),
        )
        profile.phone?.let { LabelValueRow(label = stringResource(R.string.account_phone), value = it) }
        profile.email?.let { LabelValueRow(label = stringResource(R.string.account_email), value = it) }
        // The ID card counts as verified exactly when `idCardVerifiedAt` is non-null. The
        // timestamp itself is not shown.
        LabelValueRow(
            label = stringResource(R.string.account_id_card),
            value =
                stringResource(
                    if (profile.idCardVerifiedAt != null) {
                        R.string.account_id_card_verified
                    } else {
                        R.string.account_id_card_not_verified
                    },
                ),
        )
        // Average rating with its count, or a placeholder for a rider with no ratings.
        val ratingText =
            if (profile.ratingCount > 0) {
                // Locale.US keeps a dot as the decimal separator on every device. For example,
                // rating 4.5 with 12 ratings renders as "4.50 (12)".
                String.format(Locale.US, "%.2f (%d)", profile.rating, profile.ratingCount)
            } else {
                stringResource(R.string.account_rating_none)
            }
        LabelValueRow(label = stringResource(R.string.account_rating), value = ratingText)
        LabelValueRow(
            label = stringResource(R.string.account_total_deliveries),
            value = profile.totalDeliveries.toString(),
        )
    }
}

/**
 * Builds one row per ThemeMode entry, so a new enum value gets a row automatically. The `when`
 * below must also gain a matching branch, because an exhaustive `when` over the enum will not
 * compile without it.
 */
@Composable
private fun ThemeCard(
    selected: ThemeMode,
    onSelect: (ThemeMode) -> Unit,
) {
    SectionCard(title = stringResource(R.string.account_theme)) {
        // `selectableGroup` together with `Role.RadioButton` on each row lets accessibility
        // services announce the rows as one radio group.
        Column(Modifier.selectableGroup()) {
            ThemeMode.entries.forEach { mode ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = Spacing.minTouchTarget)
                            .selectable(
                                selected = mode == selected,
                                onClick = { onSelect(mode) },
                                role = Role.RadioButton,
                            ).testTag("theme_${mode.name.lowercase()}"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The `onClick` is null so that the whole row, not the small button, takes the
                    // tap and the focus.
                    RadioButton(
                        selected = mode == selected,
                        onClick = null,
                    )
                    Text(
                        text =
                            stringResource(
                                when (mode) {
                                    ThemeMode.SYSTEM -> R.string.account_theme_system
                                    ThemeMode.LIGHT -> R.string.account_theme_light
                                    ThemeMode.DARK -> R.string.account_theme_dark
                                },
                            ),
                        modifier = Modifier.padding(start = Spacing.md),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

/** Chooser shown after tapping the avatar: take a photo or pick from the gallery. */
@Composable
private fun AvatarSourceDialog(
    onCamera: () -> Unit,
    onGallery: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog has no confirm button because the two rows act as the choices. Cancel or a tap
    // outside the dialog calls `onDismiss`.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        title = { Text(stringResource(R.string.avatar_change)) },
        text = {
            Column {
                // The two rows reuse the delivery-proof camera and gallery strings. The test tags
                // let UI tests pick each source.
                NavigationRow(
                    text = stringResource(R.string.delivery_proof_camera),
                    icon = Icons.Outlined.PhotoCamera,
                    onClick = onCamera,
                    modifier = Modifier.testTag("avatar_camera"),
                )
                NavigationRow(
                    text = stringResource(R.string.delivery_proof_gallery),
                    icon = Icons.Outlined.PhotoLibrary,
                    onClick = onGallery,
                    modifier = Modifier.testTag("avatar_gallery"),
                )
            }
        },
    )
}
