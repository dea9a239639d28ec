package com.cytevel.delivery.rider.feature.delivery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Directions
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * Shared content lambdas for the job detail screen. Each is held as a val, so it is created once
 * and reused across recompositions. The navigate and call lambdas use one layout: an 18.dp icon, a
 * Spacing.xs gap, then the label. Keep the two in step so the buttons line up. Their icons and the
 * check icon pass null descriptions, so screen readers skip the icons and read only the text.
 * Confirm and cancel take a RowScope receiver even though they hold just a Text, so their type
 * matches a Row-content slot.
 */
object ComposableSingletonsJobDetailScreen {

    // -------------------------------------------------------------------------
    // Spacer(padding(vertical = 3.dp)) – vertical gap
    // -------------------------------------------------------------------------
    internal val `lambda$1328665862`: @Composable () -> Unit = {
        Spacer(Modifier.padding(vertical = 3.dp))
    }

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.Directions) + Text – navigate button
    // -------------------------------------------------------------------------
    internal val `lambda$138308029`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Directions,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Spacing.xs))
        Text(stringResource(R.string.delivery_navigate))
    }

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.Phone) + Text – call button
    // -------------------------------------------------------------------------
    internal val `lambda$-1207068378`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Phone,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Spacing.xs))
        Text(stringResource(R.string.delivery_call))
    }

    // -------------------------------------------------------------------------
    // Text(stringResource(common_confirm)) – confirm button label
    // -------------------------------------------------------------------------
    internal val `lambda$-331223522`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_confirm))
    }

    // -------------------------------------------------------------------------
    // Text(stringResource(common_cancel)) – cancel button label
    // -------------------------------------------------------------------------
    internal val `lambda$1563110364`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_cancel))
    }

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.CheckCircle) – check icon
    // -------------------------------------------------------------------------
    internal val `lambda$1562127064`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.CheckCircle,
            contentDescription = null,
        )
    }
}
