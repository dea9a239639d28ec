/*
 * Shows a rider whose account is not yet active their status, an explanation, their rider code and
 * any error, and lets them check again or log out. Everything drawn comes from the view-model's
 * uiState, which feeds the chip, the texts, the error banner and the button's loading state. A
 * separate approved stream is collected once and calls onApproved. Logout hands onLoggedOut to the
 * view-model, so the view-model decides when that callback runs.
 */
package com.cytevel.delivery.rider.feature.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.BrandMark
import com.cytevel.delivery.rider.core.ui.component.FormErrorBanner
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.labelRes
import com.cytevel.delivery.rider.core.ui.component.tone
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.RiderAccountStatus

@Composable
fun PendingApprovalScreen(
    onApproved: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: PendingApprovalViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so the
    // screen does not track updates while it is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Call onApproved whenever the view model reports the account as approved.
    LaunchedEffect(viewModel) { viewModel.approved.collect { onApproved() } }

    // Until the profile loads it is null, so the screen shows the pending chip and pending wording
    // rather than an empty status.
    val status = state.profile?.status ?: RiderAccountStatus.PENDING

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // safeDrawingPadding comes before verticalScroll to keep content clear of system bars on
        // small screens, and the padding sits inside the scroll so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .verticalScroll(rememberScrollState())
                .padding(Spacing.xl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Cap the content width and center it in the free space.
            Column(
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(Spacing.xl))
                BrandMark(size = 96.dp)
                StatusChip(stringResource(status.labelRes), status.tone())
                // SUSPENDED is the only status with its own title, and every other status, PENDING
                // included, uses the pending title.
                Text(
                    stringResource(
                        if (status == RiderAccountStatus.SUSPENDED) {
                            R.string.pending_title_suspended
                        } else {
                            R.string.pending_title
                        }
                    ),
                    style = MaterialTheme.typography.headlineSmall,
                    textAlign = TextAlign.Center,
                )
                // This message follows the same rule as the title, so only SUSPENDED gets
                // different wording.
                Text(
                    stringResource(
                        if (status == RiderAccountStatus.SUSPENDED) {
                            R.string.pending_message_suspended
                        } else {
                            R.string.pending_message
                        }
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // The code line appears only when the profile has loaded and its code is non-null.
                state.profile?.code?.let {
                    Text(stringResource(R.string.account_rider_code, it), style = MaterialTheme.typography.titleMedium)
                }

                FormErrorBanner(state.error)

                // The button shows its loading state while isChecking is true, and the result of
                // check comes back through uiState or the approved stream.
                CytevelPrimaryButton(
                    stringResource(R.string.pending_check_again),
                    onClick = viewModel::check,
                    loading = state.isChecking,
                )
                // onLoggedOut is not called here but passed to logout, which decides when to run
                // it.
                CytevelOutlinedButton(
                    stringResource(R.string.account_logout),
                    onClick = { viewModel.logout(onLoggedOut) },
                )
            }
        }
    }
}
