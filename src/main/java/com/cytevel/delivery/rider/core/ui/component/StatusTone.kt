package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.ui.graphics.Color

/**
 * Container and content colours for a semantic status.
 */
data class StatusTone(val container: Color, val content: Color)
