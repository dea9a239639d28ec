/*
 * Three secondary screens share one scaffold, `SettingsPage`, which gives a back-arrow top bar and
 * a scrolling, width-capped column of section cards. The settings screen reads alert switches and
 * the language from two view-model flows and writes each change back through a view-model setter.
 * The help screen reads support contacts from `BuildConfig`, opens the dialer or mail app through
 * `ExternalApps`, and reports any failure through `onMessage`. The documents screen shows the
 * stored profile read-only, shows a loading state until a profile exists, and passes editing and
 * support requests up as callbacks.
 */
package com.cytevel.delivery.rider.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material.icons.outlined.TwoWheeler
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.BuildConfig
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.LabelValueRow
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.component.NavigationRow
import com.cytevel.delivery.rider.core.ui.component.SectionCard
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.labelRes
import com.cytevel.delivery.rider.core.ui.component.toneSuccess
import com.cytevel.delivery.rider.core.ui.component.toneWarning
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.AppLanguageOption
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.ExternalApps
import java.util.Locale

// ---------------------------------------------------------------- Settings

/** Job-alert switches, the app language and the version. */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // Two separate flows, so a language change and a switch change each recompose the screen on
    // their own.
    val settings by viewModel.settings.collectAsStateWithLifecycle()
    val language by viewModel.language.collectAsStateWithLifecycle()

    SettingsPage(title = stringResource(R.string.settings_title), onBack = onBack) {
        SectionCard(title = stringResource(R.string.settings_job_alert)) {
            // Each switch shows only the value from `settings`. A tap calls the setter with the
            // new value, and the switch moves once the flow emits the update.
            SwitchRow(
                text = stringResource(R.string.settings_sound),
                hint = stringResource(R.string.settings_sound_hint),
                checked = settings.jobAlertSound,
                onCheckedChange = viewModel::setSound,
                modifier = Modifier.testTag("settings_sound"),
            )
            // Unlike its neighbours, this row has no hint line.
            SwitchRow(
                text = stringResource(R.string.settings_vibrate),
                checked = settings.jobAlertVibrate,
                onCheckedChange = viewModel::setVibrate,
                modifier = Modifier.testTag("settings_vibrate"),
            )
            SwitchRow(
                text = stringResource(R.string.settings_ring_when_silent),
                hint = stringResource(R.string.settings_ring_when_silent_hint),
                checked = settings.ringWhenSilent,
                onCheckedChange = viewModel::setRingWhenSilent,
                modifier = Modifier.testTag("settings_ring_when_silent"),
            )
        }

        SectionCard(title = stringResource(R.string.settings_language)) {
            // Groups the language rows so accessibility services read them as one set of radio
            // options.
            Column(Modifier.selectableGroup()) {
                // The `when` below is exhaustive, so a new `AppLanguageOption` needs a label
                // before this compiles. The selected row is the one equal to the collected
                // `language`.
                AppLanguageOption.entries.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = Spacing.minTouchTarget)
                            .selectable(
                                selected = option == language,
                                onClick = { viewModel.setLanguage(option) },
                                role = Role.RadioButton,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null `onClick` leaves the whole selectable row as the single click
                        // target, so a tap is not handled twice.
                        RadioButton(selected = option == language, onClick = null)
                        Text(
                            text = stringResource(
                                when (option) {
                                    AppLanguageOption.SYSTEM -> R.string.settings_language_system
                                    AppLanguageOption.THAI -> R.string.settings_language_th
                                    AppLanguageOption.ENGLISH -> R.string.settings_language_en
                                    AppLanguageOption.LAO -> R.string.settings_language_lo
                                },
                            ),
                            modifier = Modifier.padding(start = Spacing.md),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }

        // The version text is a fixed literal, so it changes only when this string is edited.
        SectionCard(title = stringResource(R.string.settings_about)) {
            LabelValueRow(
                stringResource(R.string.settings_version),
                "0.1.0-dev (1)",
            )
        }
    }
}

/** A whole row acting as one switch, with an optional hint under its text. */
@Composable
private fun SwitchRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
) {
    // `toggleable` passes the inverse of `checked` to `onCheckedChange`. For example, a tap on a
    // row with `checked = true` calls `onCheckedChange(false)`.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = Spacing.minTouchTarget)
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all the space left over, so long text wraps and the switch stays
        // at the end.
        Column(Modifier.weight(1f)) {
            Text(text, style = MaterialTheme.typography.bodyLarge)
            hint?.let {
                // The hint is drawn in the muted variant colour and a smaller style, below the
                // main text.
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The toggleable row takes the click, so the switch itself takes none.
        Switch(checked = checked, onCheckedChange = null)
    }
}

// ---------------------------------------------------------------- Help

/** Support contacts, the FAQ and the account-deletion request. */
@Composable
fun HelpScreen(
    onBack: () -> Unit,
    onMessage: (UiText) -> Unit,
) {
    // Needed by `ExternalApps` to start the dialer or mail app from the click handlers.
    val context = LocalContext.current
    // Blank contacts count as not configured: their rows are hidden and the email action reports
    // it.
    val phone = BuildConfig.SUPPORT_PHONE
    val email = BuildConfig.SUPPORT_EMAIL
    // Resolved here because `stringResource` is composable and cannot be called inside the click
    // lambdas that use these subjects.
    val emailSubject = stringResource(R.string.help_email_subject)
    val deletionSubject = stringResource(R.string.help_delete_account_subject)
    // Opens the mail app, or says why nothing opened.
    val sendEmail: (String) -> Unit = { subject ->
        when {
            email.isBlank() -> onMessage(UiText.Res(R.string.help_not_configured))
            !ExternalApps.email(context, email, subject) -> onMessage(UiText.Res(R.string.delivery_no_app))
        }
    }

    SettingsPage(title = stringResource(R.string.help_title), onBack = onBack) {
        SectionCard(title = stringResource(R.string.help_contact)) {
            // If both are blank, only this notice shows. If only the phone is set, only the call
            // row appears, and likewise for email alone.
            if (phone.isBlank() && email.isBlank()) {
                Text(
                    stringResource(R.string.help_not_configured),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // A `false` result from `ExternalApps.dial` is reported as no app being able to handle
            // the call.
            if (phone.isNotBlank()) {
                NavigationRow(
                    text = stringResource(R.string.help_call),
                    icon = Icons.Outlined.Phone,
                    onClick = {
                        if (!ExternalApps.dial(context, phone)) onMessage(UiText.Res(R.string.delivery_no_app))
                    },
                )
            }
            // This row is hidden when the email is blank, but the deletion button below is not,
            // which is why `sendEmail` still checks for a blank address.
            if (email.isNotBlank()) {
                NavigationRow(
                    text = stringResource(R.string.help_email),
                    icon = Icons.Outlined.Email,
                    onClick = { sendEmail(emailSubject) },
                )
            }
        }

        // Each pair is a question and its answer. List order is display order.
        SectionCard(title = stringResource(R.string.help_faq)) {
            // Each `Pair` is split into two string resource ids, so every question and answer is
            // looked up separately.
            for ((question, answer) in listOf(
                    R.string.help_faq_offer to R.string.help_faq_offer_answer,
                    R.string.help_faq_cod to R.string.help_faq_cod_answer,
                    R.string.help_faq_gps to R.string.help_faq_gps_answer,
                    R.string.help_faq_cancel to R.string.help_faq_cancel_answer,
                )) {
                // Question in title style, answer below in muted body text.
                Text(
                    text = stringResource(question),
                    style = MaterialTheme.typography.titleSmall,
                )
                // Answers use the muted colour and body style to sit under their question.
                Text(
                    text = stringResource(answer),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // Deletion is a request by email to support, using its own subject line. With no address
        // configured, the button shows the not-configured message instead.
        SectionCard(title = stringResource(R.string.help_delete_account)) {
            Text(stringResource(R.string.help_delete_account_message), style = MaterialTheme.typography.bodyMedium)
            CytevelOutlinedButton(
                text = stringResource(R.string.help_delete_account_request),
                onClick = { sendEmail(deletionSubject) },
            )
        }
    }
}

// ---------------------------------------------------------------- Documents

/** The rider's documents as the profile records them; changes go through support. */
@Composable
fun DocumentsScreen(
    onBack: () -> Unit,
    onEditVehicle: () -> Unit,
    onCallSupport: () -> Unit,
    viewModel: DocumentsViewModel = hiltViewModel(),
) {
    // `profile` is nullable; null is treated as still loading.
    val profile by viewModel.profile.collectAsStateWithLifecycle()
    // Resolved once and reused for each field that has no value.
    val notSet = stringResource(R.string.common_not_set)

    SettingsPage(title = stringResource(R.string.documents_title), onBack = onBack) {
        // No profile is held yet: nothing to show until the repository has one.
        val p = profile
        // `return@SettingsPage` ends the content lambda early, so only the loading state appears
        // until a profile arrives.
        if (p == null) {
            LoadingState()
            return@SettingsPage
        }

        SectionCard(title = stringResource(R.string.documents_id_card)) {
            // Copied to a local so the null check smart-casts it for `formatDate`.
            val verifiedAt = p.idCardVerifiedAt
            if (verifiedAt != null) {
                StatusChip(stringResource(R.string.documents_verified), toneSuccess())
                Text(
                    stringResource(
                        R.string.documents_verified_at,
                        DateTimeFormatting.formatDate(verifiedAt, Locale.getDefault()),
                    ),
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // Any null `idCardVerifiedAt` shows the not-verified warning chip.
                StatusChip(stringResource(R.string.documents_not_verified), toneWarning())
            }
        }

        SectionCard(title = stringResource(R.string.documents_license)) {
            // A null licence number shows the shared "not set" text.
            Text(p.licenseNo ?: notSet, style = MaterialTheme.typography.bodyLarge)
        }

        SectionCard(title = stringResource(R.string.documents_vehicle)) {
            // A known vehicle type is shown through its `labelRes` string, and a null type falls
            // back to "not set".
            LabelValueRow(
                stringResource(R.string.documents_vehicle_type),
                p.vehicleType?.let { stringResource(it.labelRes) } ?: notSet,
            )
            LabelValueRow(stringResource(R.string.account_vehicle_plate), p.vehiclePlate ?: notSet)
            // Only the vehicle details can be edited, and that happens through the caller's
            // navigation callback.
            NavigationRow(
                text = stringResource(R.string.account_vehicle),
                icon = Icons.Outlined.TwoWheeler,
                onClick = onEditVehicle,
            )
        }

        // This card has no title; it holds only the upload note and a support link.
        SectionCard {
            Text(
                stringResource(R.string.documents_upload_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Contacting support is left to the caller through `onCallSupport`.
            NavigationRow(
                text = stringResource(R.string.help_contact),
                icon = Icons.Outlined.SupportAgent,
                onClick = onCallSupport,
            )
        }
    }
}

/** Top bar with back, then a scrolling, width-capped column of cards. */
@Composable
private fun SettingsPage(
    title: String,
    onBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The top bar sits outside the scrolling column, so it stays fixed while the cards scroll.
    Column(Modifier.fillMaxSize()) {
        CytevelTopBar(title = title, onBack = onBack)
        // Padding comes after `verticalScroll`, so it lies inside the scrolled content and scrolls
        // away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Spacing.lg),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The inner column caps the cards at 600dp and is centred by the outer column. For
            // example, on a 900dp-wide screen the cards form a centred 600dp strip with
            // `Spacing.md` between them.
            Column(
                modifier = Modifier.widthIn(max = 600.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                content = content,
            )
        }
    }
}
