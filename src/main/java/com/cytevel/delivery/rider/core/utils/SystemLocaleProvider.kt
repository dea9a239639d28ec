package com.cytevel.delivery.rider.core.utils

import androidx.appcompat.app.AppCompatDelegate
import java.util.Locale
import javax.inject.Inject

/** The in-app language when one is chosen (see [AppLanguageController]), else the device's. */
class SystemLocaleProvider @Inject constructor() : LocaleProvider {
    override fun current(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
}
