/*
 * Login, forgot-password and rider-registration screens built with Jetpack Compose. Each public
 * screen gets its view model from Hilt, collects its uiState flow with the lifecycle, and passes
 * the state down to stateless layouts. Screens that finish with an AuthOutcome also collect a
 * one-shot event flow in a LaunchedEffect and hand each emission to a navigation callback.
 * Registration first waits for its options (service areas and vehicle types) to load. Only then
 * does it show the form, whose every edit copies new values into the view model state and clears
 * that field's error.
 */
package com.cytevel.delivery.rider.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelPasswordField
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTextField
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.BrandMark
import com.cytevel.delivery.rider.core.ui.component.ErrorState
import com.cytevel.delivery.rider.core.ui.component.FormErrorBanner
import com.cytevel.delivery.rider.core.ui.component.FormInfoBanner
import com.cytevel.delivery.rider.core.ui.component.FormScaffold
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * Entry point for the login screen. Supplies the Hilt `hiltViewModel()` and
 * hands navigation back to the host; the UI itself lives in [LoginContent],
 * which takes a plain [LoginUiState] and callbacks.
 */
@Composable
fun LoginScreen(
    onLoggedIn: (AuthOutcome) -> Unit,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    /**
     * Optional content rendered at the bottom of the form.
     */
    extraContent: @Composable () -> Unit = {},
    viewModel: LoginViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // form shows the latest state again once the screen is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model, so the collector starts once and is not restarted by
    // recompositions. Each emission of loggedIn calls onLoggedIn, which lets the host navigate
    // away. The lambda captured when the effect launched is the one that gets invoked.
    LaunchedEffect(viewModel) { viewModel.loggedIn.collect(onLoggedIn) }
    LoginContent(
        state = state,
        onLoginChange = viewModel::onLoginChange,
        onPasswordChange = viewModel::onPasswordChange,
        onSubmit = viewModel::submit,
        onForgotPassword = onForgotPassword,
        onRegister = onRegister,
        extraContent = extraContent,
    )
}

// stateless
@Composable
fun LoginContent(
    state: LoginUiState,
    onLoginChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    extraContent: @Composable () -> Unit = {},
) {
    // Surface paints the theme background behind the whole screen, including the area the
    // scrolling column pads away from the system bars.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // The outer Column owns the scroll + IME padding; the inner column
        // is width-capped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.xl, vertical = Spacing.xl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // widthIn(max = 480.dp) is placed before fillMaxWidth, so the column fills the
            // available width but never more than 480dp. On a phone 360dp wide it takes the full
            // width minus the outer padding. On a 900dp tablet it stays at 480dp and is centred by
            // the outer column's horizontal alignment.
            Column(
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Spacers stack on top of the spacedBy(Spacing.md) gap, so the space before the
                // logo is md plus lg.
                Spacer(Modifier.height(Spacing.lg))
                BrandMark(size = 120.dp)
                Text(
                    text = stringResource(R.string.login_title),
                    style = MaterialTheme.typography.headlineMedium,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.app_tagline),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(Spacing.sm))
                // Server or general errors that do not belong to one field are shown above the
                // inputs, separate from loginError and passwordError.
                FormErrorBanner(state.formError)
                // The login field uses the email keyboard. It is disabled while isSubmitting is
                // true, so the credentials cannot change while a request built from them is in
                // flight.
                CytevelTextField(
                    value = state.login,
                    onValueChange = onLoginChange,
                    label = stringResource(R.string.login_field_login),
                    modifier = Modifier.testTag("login_field"),
                    error = state.loginError,
                    enabled = !state.isSubmitting,
                    keyboardType = KeyboardType.Email,
                )
                // ImeAction.Done calls the same onSubmit as the primary button, so pressing Done
                // on the keyboard submits the form.
                CytevelPasswordField(
                    value = state.password,
                    onValueChange = onPasswordChange,
                    label = stringResource(R.string.login_field_password),
                    modifier = Modifier.testTag("password_field"),
                    error = state.passwordError,
                    enabled = !state.isSubmitting,
                    imeAction = ImeAction.Done,
                    onImeAction = onSubmit,
                )
                // align(Alignment.End) overrides the column's centred alignment for this link
                // only, pushing it to the right edge of the width-capped column.
                TextButton(onClick = onForgotPassword, modifier = Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.login_forgot_password))
                }
                // The button does not receive an enabled flag here; the submitting state is passed
                // only as loading.
                CytevelPrimaryButton(
                    text = stringResource(R.string.login_submit),
                    onClick = onSubmit,
                    modifier = Modifier.testTag("login_submit"),
                    loading = state.isSubmitting,
                )
                Spacer(Modifier.height(Spacing.sm))
                Text(
                    text = stringResource(R.string.login_no_account),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Registration is disabled while submitting, so the user cannot leave for the
                // register screen during a pending login.
                CytevelOutlinedButton(
                    text = stringResource(R.string.login_register),
                    onClick = onRegister,
                    enabled = !state.isSubmitting,
                )
                // Host-supplied content sits inside the width-capped column, so it gets the same
                // 480dp limit and md spacing as the rest of the form.
                extraContent()
            }
        }
    }
}

/**
 * Shows one of two bodies depending on state.sent: the email form before a successful request, and
 * a confirmation afterwards. Both offer onBack to return.
 */
@Composable
fun ForgotPasswordScreen(
    onBack: () -> Unit,
    viewModel: ForgotPasswordViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    FormScaffold(title = stringResource(R.string.forgot_title), onBack = onBack) {
        Text(
            text = stringResource(R.string.forgot_description),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Once sent is true, the input and its errors are no longer composed; only the
        // confirmation and a way back remain.
        if (state.sent) {
            // The email is trimmed before it is formatted into the message, so trailing spaces
            // typed by the user do not appear in the confirmation text.
            FormInfoBanner(stringResource(R.string.forgot_sent, state.email.trim()))
            // The back-to-login button calls the same onBack as the scaffold's back action.
            CytevelPrimaryButton(stringResource(R.string.forgot_back_to_login), onBack)
        } else {
            FormErrorBanner(state.formError)
            // Done on the keyboard calls viewModel.submit, just like the submit button below.
            CytevelTextField(
                value = state.email,
                onValueChange = viewModel::onEmailChange,
                label = stringResource(R.string.forgot_field_email),
                error = state.emailError,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
                onImeAction = viewModel::submit,
            )
            CytevelPrimaryButton(
                text = stringResource(R.string.forgot_submit),
                onClick = viewModel::submit,
                loading = state.isSubmitting,
            )
        }
    }
}

/**
 * The registration form depends on options loaded by the view model, so this screen chooses
 * between loading, error and form before showing any input. The registered flow is collected the
 * same way as loggedIn on the login screen.
 */
@Composable
fun RegisterRiderScreen(
    onBack: () -> Unit,
    onRegistered: (AuthOutcome) -> Unit,
    viewModel: RegisterViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) { viewModel.registered.collect(onRegistered) }

    when {
        state.isLoadingOptions ->
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                // The loading and error branches draw their own top bar, because FormScaffold,
                // which supplies it otherwise, is used only by the form.
                CytevelTopBar(title = stringResource(R.string.register_title), onBack = onBack)
                LoadingState()
            }
        state.optionsError != null && state.serviceAreas.isEmpty() ->
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                CytevelTopBar(title = stringResource(R.string.register_title), onBack = onBack)
                // The !! relies on the null check in this branch's condition. Retry calls
                // loadOptions again, which is expected to move the state back through
                // isLoadingOptions.
                ErrorState(
                    message = state.optionsError!!.asString(),
                    onRetry = viewModel::loadOptions,
                )
            }
        else -> RegisterForm(state, viewModel, onBack)
    }
}

@Composable
private fun RegisterForm(
    state: RegisterUiState,
    viewModel: RegisterViewModel,
    onBack: () -> Unit,
) {
    // Every field follows the same pattern: copy the new value into the state through update, then
    // clear the error under its key. The string keys must match the ones the view model writes
    // into fieldErrors, or errors will not show or will not clear.
    FormScaffold(title = stringResource(R.string.register_title), onBack = onBack) {
        Text(
            text = stringResource(R.string.register_description),
            style = MaterialTheme.typography.bodyMedium,
        )
        // General form errors appear once at the top. Field errors are looked up by key beside
        // each input.
        FormErrorBanner(state.formError)

        Text(
            text = stringResource(R.string.register_section_account),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = Spacing.md),
        )
        CytevelTextField(
            value = state.name,
            onValueChange = {
                viewModel.update { s -> s.copy(name = it) }
                viewModel.clearError("name")
            },
            label = stringResource(R.string.register_field_name),
            error = state.fieldErrors["name"],
        )
        CytevelTextField(
            value = state.phone,
            onValueChange = {
                viewModel.update { s -> s.copy(phone = it) }
                viewModel.clearError("phone")
            },
            label = stringResource(R.string.register_field_phone),
            error = state.fieldErrors["phone"],
            keyboardType = KeyboardType.Phone,
        )
        // The email field carries a hint under the field that explains which contact details are
        // needed.
        CytevelTextField(
            value = state.email,
            onValueChange = {
                viewModel.update { s -> s.copy(email = it) }
                viewModel.clearError("email")
            },
            label = stringResource(R.string.register_field_email),
            error = state.fieldErrors["email"],
            supportingText = stringResource(R.string.register_contact_hint),
            keyboardType = KeyboardType.Email,
        )
        CytevelPasswordField(
            value = state.password,
            onValueChange = {
                viewModel.update { s -> s.copy(password = it) }
                viewModel.clearError("password")
            },
            label = stringResource(R.string.register_field_password),
            error = state.fieldErrors["password"],
            supportingText = stringResource(R.string.auth_password_rule_hint),
        )
        // This field clears only its own password_confirmation error; editing the first password
        // leaves any mismatch error here until this field changes.
        CytevelPasswordField(
            value = state.passwordConfirmation,
            onValueChange = {
                viewModel.update { s -> s.copy(passwordConfirmation = it) }
                viewModel.clearError("password_confirmation")
            },
            label = stringResource(R.string.register_field_password_confirm),
            error = state.fieldErrors["password_confirmation"],
        )

        Text(
            text = stringResource(R.string.register_section_work),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = Spacing.md),
        )
        // Selecting an area stores only its id. The picker reads the name back from
        // state.selectedArea on the next recomposition.
        ServiceAreaPicker(state, onSelect = { id ->
            viewModel.update { it.copy(serviceAreaId = id) }
            viewModel.clearError("service_area_id")
        })
        Text(
            text = stringResource(R.string.register_field_vehicle),
            style = MaterialTheme.typography.titleSmall,
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // One chip is drawn per loaded vehicle option. A chip shows as selected when the
            // state's vehicleType equals that option's type.
            state.vehicleTypes.forEach { option ->
                FilterChip(
                    selected = state.vehicleType == option.type,
                    onClick = {
                        viewModel.update { it.copy(vehicleType = option.type) }
                        viewModel.clearError("vehicle_type")
                        viewModel.clearError("vehicle_plate")
                    },
                    label = { Text(option.label) },
                )
            }
        }
        // FilterChip has no error slot, so a vehicle_type error is drawn as small error-coloured
        // text under the chip row. It appears only when that key is present.
        state.fieldErrors["vehicle_type"]?.let {
            Text(
                it.asString(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The vehicle type is held in a local so the label check reads it once. requiresPlate ==
        // true also covers a null type: with nothing selected, the plain optional label is used.
        val vehicle = state.vehicleType
        CytevelTextField(
            value = state.vehiclePlate,
            onValueChange = {
                viewModel.update { s -> s.copy(vehiclePlate = it) }
                viewModel.clearError("vehicle_plate")
            },
            label = if (vehicle?.requiresPlate == true) {
                stringResource(R.string.register_field_plate_required)
            } else {
                stringResource(R.string.register_field_plate)
            },
            error = state.fieldErrors["vehicle_plate"],
        )
        CytevelTextField(
            value = state.licenseNo,
            onValueChange = {
                viewModel.update { s -> s.copy(licenseNo = it) }
                viewModel.clearError("license_no")
            },
            label = stringResource(R.string.register_field_license),
            error = state.fieldErrors["license_no"],
            imeAction = ImeAction.Done,
        )

        Text(
            text = stringResource(R.string.register_approval_note),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // navigationBarsPadding keeps the submit button, the last item in the scroll, clear of the
        // navigation bar.
        CytevelPrimaryButton(
            text = stringResource(R.string.register_submit),
            onClick = viewModel::submit,
            modifier = Modifier.navigationBarsPadding(),
            loading = state.isSubmitting,
        )
    }
}

/**
 * A read-only dropdown for choosing a service area. Whether it is open lives in local remembered
 * state, while the chosen value comes from RegisterUiState. A selection goes back through onSelect
 * with the area id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ServiceAreaPicker(
    state: RegisterUiState,
    onSelect: (String) -> Unit,
) {
    // remember, not rememberSaveable, so the menu closes again after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    val error = state.fieldErrors["service_area_id"]?.asString()
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // readOnly together with PrimaryNotEditable turns the field into a tap target that opens
        // the menu without raising the keyboard. With no area selected it shows an empty string
        // under its label.
        OutlinedTextField(
            value = state.selectedArea?.name.orEmpty(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable),
            readOnly = true,
            label = { Text(stringResource(R.string.register_field_area)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            isError = error != null,
            supportingText = error?.let { { Text(it) } },
        )
        // Tapping outside the menu closes it without changing the selection.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item passes its area id to onSelect and then closes the menu, so one tap both
            // selects and dismisses.
            state.serviceAreas.forEach { area ->
                DropdownMenuItem(
                    text = { Text(area.name) },
                    onClick = {
                        onSelect(area.id)
                        expanded = false
                    },
                )
            }
        }
    }
}
