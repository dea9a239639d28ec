package com.cytevel.delivery.rider.feature.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/** Singleton lambdas hoisted for compiler-generated stability. */
internal object ComposableSingletonsRiderMapCard {
    /**
     * One shared instance, so a composable that takes it as a parameter receives an equal value on
     * each recomposition.
     */
    internal val lambda1: @Composable () -> Unit =
        @Composable {
            Text(
                stringResource(R.string.map_waiting_location),
                Modifier.padding(horizontal = Spacing.md, vertical = Spacing.xs),
                style = MaterialTheme.typography.bodySmall,
            )
        }
}
