/*
 * Exposes the user's preferences as a flow of AppSettings and offers one suspending setter for
 * each of its five fields.
 */
package com.cytevel.delivery.rider.core.datastore

import kotlinx.coroutines.flow.Flow

/** Reads/writes user preferences. */
interface AppSettingsStore {
    val settings: Flow<AppSettings>

    suspend fun setThemeMode(mode: ThemeMode)
    suspend fun setJobAlertSound(enabled: Boolean)
    suspend fun setJobAlertVibrate(enabled: Boolean)
    suspend fun setRingWhenSilent(enabled: Boolean)
    suspend fun setLocationDisclosureAccepted(accepted: Boolean)
}
