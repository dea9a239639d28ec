/*
 * Persists the rider app settings in a Preferences DataStore and exposes them as a Flow of
 * AppSettings. Reads map each stored key to one field and fall back to a default when the key is
 * absent. Each setter edits exactly one key, and the change reaches collectors of settings through
 * the DataStore data flow.
 */
package com.cytevel.delivery.rider.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/** [AppSettingsStore] backed by Preferences DataStore. */
@Singleton
class DataStoreAppSettingsStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : AppSettingsStore {

    /**
     * An IOException while reading is replaced by empty preferences, so collectors get all
     * defaults (theme SYSTEM, sound, vibrate and ring on, disclosure not accepted) instead of the
     * flow failing; any other exception still propagates.
     */
    override val settings: Flow<AppSettings> = dataStore.data
        .catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
        .map { p ->
            AppSettings(
                themeMode = p[KEY_THEME].toEnum(ThemeMode.SYSTEM),
                jobAlertSound = p[KEY_ALERT_SOUND] ?: true,
                jobAlertVibrate = p[KEY_ALERT_VIBRATE] ?: true,
                ringWhenSilent = p[KEY_RING_WHEN_SILENT] ?: true,
                locationDisclosureAccepted = p[KEY_LOCATION_DISCLOSURE] ?: false,
            )
        }

    override suspend fun setThemeMode(mode: ThemeMode) {
        // Stores the enum name, which toEnum matches on read, so renaming a ThemeMode constant
        // makes already stored values fall back to SYSTEM.
        dataStore.edit { it[KEY_THEME] = mode.name }
    }

    override suspend fun setJobAlertSound(enabled: Boolean) {
        dataStore.edit { it[KEY_ALERT_SOUND] = enabled }
    }

    override suspend fun setJobAlertVibrate(enabled: Boolean) {
        dataStore.edit { it[KEY_ALERT_VIBRATE] = enabled }
    }

    override suspend fun setRingWhenSilent(enabled: Boolean) {
        dataStore.edit { it[KEY_RING_WHEN_SILENT] = enabled }
    }

    override suspend fun setLocationDisclosureAccepted(accepted: Boolean) {
        dataStore.edit { it[KEY_LOCATION_DISCLOSURE] = accepted }
    }

    /**
     * The key strings are the persisted identifiers, and changing one loses the value saved under
     * the old name.
     */
    private companion object {
        val KEY_THEME = stringPreferencesKey("theme_mode")
        val KEY_ALERT_SOUND = booleanPreferencesKey("job_alert_sound")
        val KEY_ALERT_VIBRATE = booleanPreferencesKey("job_alert_vibrate")
        val KEY_RING_WHEN_SILENT = booleanPreferencesKey("ring_when_silent")
        val KEY_LOCATION_DISCLOSURE = booleanPreferencesKey("location_disclosure_accepted")

        /**
         * Matching is exact and case-sensitive, so null or any unmatched name yields default.
         */
        inline fun <reified E : Enum<E>> String?.toEnum(default: E): E =
            this?.let { name -> enumValues<E>().firstOrNull { it.name == name } } ?: default
    }
}
