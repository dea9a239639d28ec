package com.cytevel.delivery.rider.feature.delivery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * Shared content lambdas for the complete-delivery sheet. Each is a val on an object, so it is
 * built once and the same instance is passed on every recomposition. The camera and gallery
 * lambdas take a RowScope receiver, so they fit Row-style slots such as button content. Their
 * icons have no content description because the Text beside them already labels the button. The
 * close icon stands alone, so it carries its own description.
 */
object ComposableSingletonsCompleteDeliverySheet {

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.Close) – remove proof photo
    // -------------------------------------------------------------------------
    internal val `lambda$645161689`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.delivery_proof_remove),
        )
    }

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.PhotoCamera) + Text – camera button
    // -------------------------------------------------------------------------
    internal val `lambda$-698915370`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.PhotoCamera,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Spacing.xs))
        Text(stringResource(R.string.delivery_proof_camera))
    }

    // -------------------------------------------------------------------------
    // Icon(Icons.Outlined.PhotoLibrary) + Text – gallery button
    // -------------------------------------------------------------------------
    internal val `lambda$1788862399`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.PhotoLibrary,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Spacing.xs))
        Text(stringResource(R.string.delivery_proof_gallery))
    }

    // -------------------------------------------------------------------------
    // Text(stringResource(delivery_note_label)) – note label
    // -------------------------------------------------------------------------
    internal val `lambda$379683277`: @Composable () -> Unit = {
        Text(stringResource(R.string.delivery_note_label))
    }
}
