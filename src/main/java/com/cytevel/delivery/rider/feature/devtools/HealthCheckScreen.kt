/*
 * Renders a developer diagnostics screen showing build configuration, the current session, an API
 * health probe and the realtime connection state, with buttons to re-run the probe and to start or
 * stop realtime. HealthCheckScreen collects three flows from HealthCheckViewModel and recomposes
 * whenever any of them emits. The view model does the probing and connecting, while this file only
 * maps its states to text and button actions. Every section is an InfoCard holding InfoRow
 * label/value pairs or StatusLine icon-and-text lines, all stacked in one scrolling column under a
 * top bar.
 */
package com.cytevel.delivery.rider.feature.devtools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.network.ApiConfig
import com.cytevel.delivery.rider.core.realtime.RealtimeState
import com.cytevel.delivery.rider.core.ui.component.CytevelOutlinedButton
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import java.util.Locale

@Composable
fun HealthCheckScreen(
    onBack: () -> Unit,
    viewModel: HealthCheckViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops observing these flows when it is in the background.
    val health by viewModel.health.collectAsStateWithLifecycle()
    val session by viewModel.session.collectAsStateWithLifecycle()
    val realtime by viewModel.realtime.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxSize()) {
        CytevelTopBar(title = stringResource(R.string.devtools_title), onBack = onBack)
        // Only this inner column scrolls. The top bar sits outside it, so it stays fixed while the
        // cards move.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            InfoCard(stringResource(R.string.devtools_section_build)) {
                InfoRow(stringResource(R.string.devtools_environment), ApiConfig.environment)
                InfoRow(stringResource(R.string.devtools_base_url), ApiConfig.baseUrl)
                InfoRow(
                    stringResource(R.string.devtools_reverb),
                    if (ApiConfig.reverb.isConfigured) {
                        "${ApiConfig.reverb.scheme}://${ApiConfig.reverb.host}:${ApiConfig.reverb.port}${ApiConfig.reverb.normalizedPath}"
                    } else {
                        stringResource(R.string.devtools_not_configured)
                    },
                )
                // A null session shows the "none" string. Otherwise expiresAt's toString() is
                // passed as the format argument of the "active" string.
                InfoRow(
                    stringResource(R.string.devtools_session),
                    session?.let { stringResource(R.string.devtools_session_active, it.expiresAt.toString()) }
                        ?: stringResource(R.string.devtools_session_none),
                )
            }

            InfoCard(stringResource(R.string.devtools_section_api)) {
                // Binding health to a local val is needed because smart casts do not work on a
                // delegated property, and the Healthy and Failed branches read their subtype
                // fields.
                when (val state = health) {
                    HealthCheckState.Checking -> Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
                        Spacer(Modifier.width(Spacing.sm))
                        Text(stringResource(R.string.devtools_checking))
                    }
                    is HealthCheckState.Healthy -> {
                        // latencyMillis fills the placeholder in the OK status string.
                        StatusLine(true, stringResource(R.string.devtools_status_ok, state.status.latencyMillis))
                        // Null server fields still produce a row, with an empty value, rather than
                        // hiding the row.
                        InfoRow(stringResource(R.string.devtools_server_app), state.status.appName ?: "")
                        InfoRow(stringResource(R.string.devtools_server_env), state.status.environment ?: "")
                        InfoRow(stringResource(R.string.devtools_api_version), state.status.apiVersion ?: "")
                        // This row shows the server locale followed by the supported list in
                        // parentheses. For example, a server locale of en with supported locales
                        // en and el gives "en (en, el)". If the locale is null and the list is
                        // empty, the row reads " ()".
                        InfoRow(
                            stringResource(R.string.devtools_locale),
                            "${state.status.serverLocale ?: ""} (${state.status.supportedLocales.joinToString()})",
                        )
                        // A null serverTime makes let return null, and orEmpty turns that into an
                        // empty string. A present time is formatted in the device's default
                        // locale.
                        InfoRow(
                            stringResource(R.string.devtools_server_time),
                            state.status.serverTime?.let {
                                DateTimeFormatting.formatDateTime(it, Locale.getDefault())
                            }.orEmpty(),
                        )
                    }
                    is HealthCheckState.Failed -> {
                        // The failure message is resolved through asString. The raw detail follows
                        // in small monospace text so technical output keeps its layout.
                        StatusLine(false, state.message.asString())
                        Text(
                            state.detail,
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }

            // The button shows its loading state for as long as a check is in progress. Each tap
            // calls check on the view model.
            CytevelPrimaryButton(
                text = stringResource(R.string.devtools_check),
                onClick = viewModel::check,
                loading = health is HealthCheckState.Checking,
            )

            InfoCard(stringResource(R.string.devtools_section_realtime)) {
                // This when covers all four RealtimeState values and needs no else branch.
                // CONNECTING gets a spinner instead of an icon.
                when (realtime) {
                    RealtimeState.NOT_CONFIGURED ->
                        StatusLine(false, stringResource(R.string.devtools_realtime_not_configured))
                    RealtimeState.DISCONNECTED ->
                        StatusLine(false, stringResource(R.string.devtools_realtime_disconnected))
                    RealtimeState.CONNECTING -> Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
                        Spacer(Modifier.width(Spacing.sm))
                        Text(stringResource(R.string.devtools_realtime_connecting))
                    }
                    RealtimeState.CONNECTED ->
                        StatusLine(true, stringResource(R.string.devtools_realtime_connected))
                }
                // The hint is shown under every realtime state.
                Text(
                    stringResource(R.string.devtools_realtime_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // While connected or connecting, the button offers disconnect, which can also cancel
            // an attempt in progress. In the other two states it offers a test connection, which
            // is disabled when realtime is not configured.
            when (realtime) {
                RealtimeState.CONNECTED, RealtimeState.CONNECTING ->
                    CytevelOutlinedButton(
                        text = stringResource(R.string.devtools_realtime_disconnect),
                        onClick = viewModel::disconnectRealtime,
                    )
                else -> CytevelOutlinedButton(
                    text = stringResource(R.string.devtools_realtime_test),
                    onClick = viewModel::testRealtime,
                    enabled = realtime != RealtimeState.NOT_CONFIGURED,
                )
            }
        }
    }
}

/**
 * The spacer adds an xs gap below the title, on top of the sm spacing the column already puts
 * between children.
 */
@Composable
private fun InfoCard(title: String, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(Spacing.xs))
            content()
        }
    }
}

/**
 * The label is stacked above its value, so long values such as URLs wrap under the label instead
 * of beside it.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Column {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * ok selects the check icon with the theme's success colour, or the error icon with the error
 * colour. The icon has no content description, so the text alone carries the meaning for
 * accessibility services.
 */
@Composable
private fun StatusLine(ok: Boolean, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val icon = if (ok) Icons.Filled.CheckCircle else Icons.Filled.Error
        val tint = if (ok) CytevelTheme.colors.success else MaterialTheme.colorScheme.error
        Icon(icon, contentDescription = null, tint = tint)
        Spacer(Modifier.width(Spacing.sm))
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}
