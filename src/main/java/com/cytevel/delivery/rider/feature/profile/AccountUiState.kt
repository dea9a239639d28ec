/*
 * Account screen state: rider profile, chosen theme mode, and busy flags for logout and avatar
 * changes.
 */
package com.cytevel.delivery.rider.feature.profile

import com.cytevel.delivery.rider.core.datastore.ThemeMode
import com.cytevel.delivery.rider.domain.model.RiderProfile

data class AccountUiState(
    val profile: RiderProfile? = null,
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val isLoggingOut: Boolean = false,
    val isUploadingAvatar: Boolean = false,
)
