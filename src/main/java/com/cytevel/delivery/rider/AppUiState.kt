/*
 * Immutable snapshot of the theme mode and offline status that the app-wide UI renders from.
 */
package com.cytevel.delivery.rider

import com.cytevel.delivery.rider.core.datastore.ThemeMode

data class AppUiState(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val isOffline: Boolean = false,
)
