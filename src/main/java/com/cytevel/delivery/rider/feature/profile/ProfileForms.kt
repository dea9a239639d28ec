/*
 * Three Compose screens show profile forms whose values live only in a view model's uiState flow,
 * collected with collectAsStateWithLifecycle. Each keystroke or chip tap calls viewModel.update
 * with a copy of the current state, so the screens keep no state of their own and simply redraw
 * from what the view model emits. Field errors are looked up in state.fieldErrors by string keys,
 * so those keys must match the ones the view model writes. Saving and submitting are left to the
 * view model, and the screens only reflect isSaving, saved or done, and formError.
 */
package com.cytevel.delivery.rider.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.CytevelPasswordField
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTextField
import com.cytevel.delivery.rider.core.ui.component.FormErrorBanner
import com.cytevel.delivery.rider.core.ui.component.FormInfoBanner
import com.cytevel.delivery.rider.core.ui.component.FormScaffold
import com.cytevel.delivery.rider.core.ui.component.labelRes
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.VehicleType

/**
 * Profile forms — edit-profile, vehicle, and change-password — sharing the
 * FormScaffold of this module.
 */

// ---------------------------------------------------------------- Edit profile

@Composable
fun EditProfileScreen(
    onBack: () -> Unit,
    viewModel: EditProfileViewModel = hiltViewModel(),
) {
    // The delegated read always yields the latest emitted state, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    FormScaffold(title = stringResource(R.string.account_edit_profile), onBack = onBack) {
        FormErrorBanner(state.formError)
        // The success banner and the error banner are drawn independently, so both can show at
        // once if the state has saved set and a formError.
        if (state.saved) FormInfoBanner(stringResource(R.string.profile_saved))
        // Editing these fields does not remove their error key, unlike the vehicle form, so a
        // message stays until the view model replaces fieldErrors.
        CytevelTextField(
            value = state.name,
            onValueChange = { v -> viewModel.update { it.copy(name = v) } },
            label = stringResource(R.string.register_field_name),
            error = state.fieldErrors["name"],
        )
        CytevelTextField(
            value = state.phone,
            onValueChange = { v -> viewModel.update { it.copy(phone = v) } },
            label = stringResource(R.string.register_field_phone),
            error = state.fieldErrors["phone"],
            keyboardType = KeyboardType.Phone,
        )
        // As the last field, email gets ImeAction.Done, but no onImeAction is passed here, so the
        // keyboard action does not trigger save.
        CytevelTextField(
            value = state.email,
            onValueChange = { v -> viewModel.update { it.copy(email = v) } },
            label = stringResource(R.string.register_field_email),
            error = state.fieldErrors["email"],
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
        )
        Text(
            text = stringResource(R.string.profile_verify_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        CytevelPrimaryButton(
            text = stringResource(R.string.common_save),
            loading = state.isSaving,
            onClick = viewModel::save,
        )
    }
}

// ---------------------------------------------------------------- Vehicle

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VehicleScreen(
    onBack: () -> Unit,
    viewModel: VehicleViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    FormScaffold(title = stringResource(R.string.account_vehicle), onBack = onBack) {
        FormErrorBanner(state.formError)
        if (state.saved) FormInfoBanner(stringResource(R.string.profile_saved))
        Text(text = stringResource(R.string.register_field_vehicle), style = MaterialTheme.typography.titleSmall)
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // One chip is drawn per VehicleType entry in declaration order, and selected compares
            // against the nullable state.type, so no chip is highlighted while no type is chosen.
            VehicleType.entries.forEach { type ->
                FilterChip(
                    selected = state.type == type,
                    onClick = {
                        viewModel.update {
                            // Both the type and plate errors are dropped because whether a plate
                            // is required depends on the chosen type, so an old plate message may
                            // no longer apply.
                            it.copy(
                                type = type,
                                fieldErrors = it.fieldErrors - "vehicle_type" - "vehicle_plate",
                            )
                        }
                    },
                    label = { Text(stringResource(type.labelRes)) },
                )
            }
        }
        // The type error has no input field to sit under, so it is drawn as separate
        // error-coloured text after being turned into a string with asString.
        state.fieldErrors["vehicle_type"]?.let {
            Text(it.asString(), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        // The label switches to the required wording only when requiresPlate on the chosen type is
        // true; with no type chosen the safe call gives null, which is not true, so the plain
        // label shows.
        CytevelTextField(
            value = state.plate,
            onValueChange = { v ->
                viewModel.update { it.copy(plate = v, fieldErrors = it.fieldErrors - "vehicle_plate") }
            },
            label = stringResource(
                if (state.type?.requiresPlate == true) R.string.register_field_plate_required
                else R.string.register_field_plate,
            ),
            error = state.fieldErrors["vehicle_plate"],
        )
        // Typing clears only the license_no error, leaving errors on other fields in place.
        CytevelTextField(
            value = state.licenseNo,
            onValueChange = { v ->
                viewModel.update { it.copy(licenseNo = v, fieldErrors = it.fieldErrors - "license_no") }
            },
            label = stringResource(R.string.register_field_license),
            error = state.fieldErrors["license_no"],
            imeAction = ImeAction.Done,
        )
        CytevelPrimaryButton(
            text = stringResource(R.string.common_save),
            loading = state.isSaving,
            onClick = viewModel::save,
        )
    }
}

// ---------------------------------------------------------------- Change password

@Composable
fun ChangePasswordScreen(
    onBack: () -> Unit,
    viewModel: ChangePasswordViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    FormScaffold(title = stringResource(R.string.account_change_password), onBack = onBack) {
        // After a successful change the form is replaced by a confirmation and a Done button that
        // calls onBack; return@FormScaffold leaves the content lambda early, so nothing below is
        // drawn.
        if (state.done) {
            FormInfoBanner(stringResource(R.string.password_changed))
            CytevelPrimaryButton(text = stringResource(R.string.common_done), onClick = onBack)
            return@FormScaffold
        }
        FormErrorBanner(state.formError)
        CytevelPasswordField(
            value = state.current,
            onValueChange = { v -> viewModel.update { it.copy(current = v) } },
            label = stringResource(R.string.password_current),
            error = state.fieldErrors["current_password"],
        )
        // The new-password error is read from the key password, while the confirmation uses
        // password_confirmation and the current password uses current_password.
        CytevelPasswordField(
            value = state.new,
            onValueChange = { v -> viewModel.update { it.copy(new = v) } },
            label = stringResource(R.string.password_new),
            error = state.fieldErrors["password"],
            supportingText = stringResource(R.string.auth_password_rule_hint),
        )
        // Pressing Done on the keyboard in the confirmation field calls the same submit as the
        // save button.
        CytevelPasswordField(
            value = state.confirmation,
            onValueChange = { v -> viewModel.update { it.copy(confirmation = v) } },
            label = stringResource(R.string.register_field_password_confirm),
            error = state.fieldErrors["password_confirmation"],
            imeAction = ImeAction.Done,
            onImeAction = viewModel::submit,
        )
        Text(
            text = stringResource(R.string.password_other_devices),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // While isSaving is true the button shows its loading state.
        CytevelPrimaryButton(
            text = stringResource(R.string.common_save),
            loading = state.isSaving,
            onClick = viewModel::submit,
        )
    }
}
