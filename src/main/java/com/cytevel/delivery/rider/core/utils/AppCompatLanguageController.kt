package com.cytevel.delivery.rider.core.utils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [AppLanguageController] backed by the AppCompat per-app locale list. An empty list
 * means the app follows the system language.
 */
@Singleton
class AppCompatLanguageController @Inject constructor() : AppLanguageController {

    override fun current(): AppLanguageOption {
        // Only the first locale's language is matched, so "en-GB" still resolves to ENGLISH; any
        // unlisted language reads as SYSTEM.
        val tag = AppCompatDelegate.getApplicationLocales()[0]?.language
        return AppLanguageOption.entries.firstOrNull { it.tag != null && it.tag == tag }
            ?: AppLanguageOption.SYSTEM
    }

    override fun apply(option: AppLanguageOption) {
        // SYSTEM's null tag yields an empty list, which returns the app to the system language.
        val listCompat = option.tag?.let(LocaleListCompat::forLanguageTags)
            ?: LocaleListCompat.getEmptyLocaleList()
        AppCompatDelegate.setApplicationLocales(listCompat)
    }
}
