/*
 * Holds shared composable lambdas as top-level values, so every screen reuses one instance for
 * common slots: empty row or slot content, a back arrow with a localized description, and an
 * offline banner. The banner is an extension on AnimatedVisibilityScope, so it can only be passed
 * as content to AnimatedVisibility, which decides when it enters and leaves. Its Row's polite live
 * region makes screen readers announce it when it appears.
 */
package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/** Empty row content. */
val emptyRowContent: @Composable RowScope.() -> Unit = {}

/** Standard back navigation icon with accessibility-correct content description. */
val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
    )
}

/** Offline status banner content for use within AnimatedVisibility. */
val offlineBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inverseSurface)
                .padding(horizontal = Spacing.lg, vertical = Spacing.sm)
                .semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative with a null description, so accessibility services read only the
        // banner text that follows.
        Icon(
            imageVector = Icons.Outlined.WifiOff,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.inverseOnSurface,
        )
        // Spacer uses the same Spacing.sm as the Row's vertical padding, keeping the icon-to-text
        // gap consistent with the banner's insets.
        Spacer(modifier = Modifier.width(Spacing.sm))
        // inverseOnSurface pairs with the Row's inverseSurface background, so the text and icon
        // keep contrast in both light and dark themes.
        Text(
            text = stringResource(R.string.offline_banner),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Empty composable content. */
val emptyContent: @Composable () -> Unit = {}
