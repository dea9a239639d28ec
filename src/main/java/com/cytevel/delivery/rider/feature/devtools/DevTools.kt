/*
 * Supplies the developer-tools UI pieces: a full-width outlined button that runs the caller's
 * onClick, and a screen composable that hands its back callback straight to the health-check
 * screen. The caller decides where the button appears and what the click opens.
 */
package com.cytevel.delivery.rider.feature.devtools

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * Developer tooling: an entry button plus the health-check screen,
 * gated by the [isEnabled] switch.
 */
object DevTools {
    /**
     * As a const val this is inlined wherever it is read, so checks against it are fixed when
     * compiling; nothing in this object reads it.
     */
    const val isEnabled: Boolean = true

    @Composable
    fun EntryButton(onClick: () -> Unit) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.lg),
        ) {
            // The icon has no content description because the text label beside it already names
            // the action.
            Icon(Icons.Outlined.BugReport, contentDescription = null)
            Spacer(Modifier.width(Spacing.sm))
            Text(stringResource(R.string.devtools_open))
        }
    }

    @Composable
    fun Screen(onBack: () -> Unit) {
        // Forwards onBack unchanged.
        HealthCheckScreen(onBack = onBack)
    }
}
