package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/**
 * Each lambda here captures no state, so a single instance held by this object can serve every
 * call site that needs the loading row or a day arrow.
 */
internal object `ComposableSingletons$EarningsScreensKt` {

    /** Loading row shown as a list item. */
    val `lambda$127533550`: @Composable LazyItemScope.() -> Unit = {
        LoadingState(Modifier.padding(top = Spacing.xl))
    }

    /** Previous-day arrow icon. */
    val `lambda$789523646`: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = stringResource(R.string.daily_previous),
        )
    }

    /** Next-day arrow icon. */
    val `lambda$-1741646091`: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = stringResource(R.string.daily_next),
        )
    }
}
