package com.cytevel.delivery.rider.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.datastore.AppSettings
import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.utils.AppLanguageController
import com.cytevel.delivery.rider.core.utils.AppLanguageOption
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * App settings backed by [AppSettingsStore].
 *
 * - [settings] exposes the job-alert toggles for the Settings UI; each setter persists the
 *   change through the store.
 * - [language] starts from the language reported by [AppLanguageController]. A selection
 *   updates it at once and is applied through [AppLanguageController].
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val store: AppSettingsStore,
    private val languages: AppLanguageController,
) : ViewModel() {

    /**
     * Upstream collection stays active for 5 seconds after the last subscriber leaves, so a quick
     * configuration change does not restart it. Default AppSettings() is shown until the store
     * first emits.
     */
    val settings: StateFlow<AppSettings> = store.settings.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        AppSettings(),
    )

    /**
     * Read once at construction. Later changes made outside setLanguage are not reflected here.
     */
    private val _language = MutableStateFlow(languages.current())
    val language: StateFlow<AppLanguageOption> = _language.asStateFlow()

    fun setLanguage(option: AppLanguageOption) {
        // Reference check: re-selecting the same option does not re-apply it.
        if (option === _language.value) return
        // State is updated before apply so the UI shows the selection at once.
        _language.value = option
        languages.apply(option)
    }

    /**
     * Returns the Job so callers can await or cancel the write.
     */
    fun setSound(enabled: Boolean): Job = viewModelScope.launch { store.setJobAlertSound(enabled) }
    fun setVibrate(enabled: Boolean): Job = viewModelScope.launch { store.setJobAlertVibrate(enabled) }
    // Persists the ring-when-silent job-alert toggle.
    fun setRingWhenSilent(enabled: Boolean): Job = viewModelScope.launch { store.setRingWhenSilent(enabled) }
}
