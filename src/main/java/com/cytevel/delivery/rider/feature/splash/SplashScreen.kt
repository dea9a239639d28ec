/*
 * Draws the app's boot screen and hands the session result to navigation. SplashScreen collects
 * the view model's state, passes it to the stateless SplashContent, and calls onFinished with the
 * destination once the state is Ready. SplashContent draws the brand mark on a fixed background.
 * Below it, the Error state shows a message and a retry button bound to viewModel.retry, and every
 * other state shows a spinner with a checking message. Two previews render the loading and error
 * states inside the app theme.
 */
package com.cytevel.delivery.rider.feature.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.BrandMark
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.usecase.StartDestination

/**
 * Branded boot screen. Rendered while [SplashViewModel] resolves the session
 * state. On [SplashUiState.Ready] it invokes [onFinished] with the start destination.
 */
@Composable
fun SplashScreen(
    onFinished: (StartDestination) -> Unit,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // emitted in the background is picked up when the screen returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keying the effect on uiState relaunches it only when a non-equal state arrives, so
    // onFinished fires once per distinct Ready value rather than on every recomposition.
    LaunchedEffect(uiState) {
        // The delegated property cannot be smart cast, so it is copied into a local before the
        // Ready check.
        val ready = uiState
        if (ready is SplashUiState.Ready) onFinished(ready.destination)
    }
    // Passing plain state and a callback keeps SplashContent free of the view model, which is what
    // lets the previews call it directly.
    SplashContent(state = uiState, onRetry = viewModel::retry)
}

@Composable
fun SplashContent(state: SplashUiState, onRetry: () -> Unit) {
    // The background is applied before safeDrawingPadding, so the colour fills behind the system
    // bars while the content is inset from them and then padded by Spacing.xl.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SplashBackground)
            .safeDrawingPadding()
            .padding(Spacing.xl),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            BrandMark(size = 200.dp)
            Spacer(Modifier.height(Spacing.xl))

            // Only Error has its own branch, so Loading, and Ready in the frame before navigation
            // takes over, both show the spinner.
            when (state) {
                is SplashUiState.Error -> {
                    // A polite live region makes accessibility services announce the error text
                    // when it appears without interrupting current speech.
                    Column(
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.splash_error_title),
                            color = SplashInk,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(Modifier.height(Spacing.sm))
                        // The message is a UiText resolved during composition, so the view model
                        // can supply a resource reference such as UiText.Res without needing a
                        // Context.
                        Text(
                            text = state.message.asString(),
                            color = SplashInk.copy(alpha = 0.85f),
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(Spacing.xl))
                        // Tapping only invokes onRetry; leaving the Error state depends on the
                        // state the caller emits afterward.
                        Button(
                            onClick = onRetry,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = SplashInk,
                                contentColor = Color.White,
                            ),
                        ) {
                            // No colour is set here, so the label takes the button's White content
                            // colour.
                            Text(
                              text = stringResource(R.string.common_retry),
                              modifier = Modifier.padding(vertical = Spacing.xs),
                            )
                        }
                    }
                }
                else -> {
                    // No progress value is given, so the indicator spins indefinitely until the
                    // state changes.
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = SplashInk,
                        strokeWidth = 3.dp,
                    )
                    Spacer(Modifier.height(Spacing.md))
                    Text(
                        text = stringResource(R.string.splash_checking),
                        color = SplashInk.copy(alpha = 0.85f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Previews use a no-op retry, so the button does nothing in the preview.
 */
@Preview(name = "Loading", showSystemUi = true)
@Composable
private fun SplashLoadingPreview() {
    CytevelTheme {
        SplashContent(state = SplashUiState.Loading, onRetry = {})
    }
}

@Preview(name = "Error", showSystemUi = true)
@Composable
private fun SplashErrorPreview() {
    CytevelTheme {
        SplashContent(
            state = SplashUiState.Error(UiText.Res(R.string.error_unreachable)),
        onRetry = {},
        )
    }
}

/**
 * Both colours use the 0xFF alpha prefix, so they are fully opaque ARGB values independent of the
 * theme's colour scheme.
 */
private val SplashBackground = Color(0xFFBAD6EE)
private val SplashInk = Color(0xFF233259)
