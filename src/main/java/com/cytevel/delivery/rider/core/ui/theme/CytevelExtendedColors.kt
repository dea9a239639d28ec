package com.cytevel.delivery.rider.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours beyond Material's named roles. Exposed via [CytevelTheme.colors] and the
 * [LocalCytevelColors] CompositionLocal.
 */
data class CytevelExtendedColors(
    val success: Color,
    val onSuccess: Color,
    val successContainer: Color,
    val onSuccessContainer: Color,
    val warning: Color,
    val warningContainer: Color,
    val onWarningContainer: Color,
    val newJob: Color,
    val newJobContainer: Color,
    val onNewJobContainer: Color,
    val newJobChip: Color,
    val onNewJobChip: Color,
)
