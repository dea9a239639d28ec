package com.cytevel.delivery.rider.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Access to the extended palette from anywhere inside the theme. */
object CytevelTheme {
    /**
     * Resolves to the nearest provided LocalCytevelColors value, read only during composition.
     */
    val colors: CytevelExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalCytevelColors.current
}
