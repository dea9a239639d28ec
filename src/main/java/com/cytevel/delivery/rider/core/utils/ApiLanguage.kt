package com.cytevel.delivery.rider.core.utils

/** Languages the API can localize backend-rendered text into. */
val SUPPORTED_API_LANGUAGES: Set<String> = setOf("th", "en", "lo")

/** Fallback API language when the current locale isn't supported. */
const val DEFAULT_LANGUAGE = "th"

/** The supported API language matching [LocaleProvider.current], defaulting to Thai. */
fun LocaleProvider.apiLanguage(): String =
    current().language.takeIf { it in SUPPORTED_API_LANGUAGES } ?: DEFAULT_LANGUAGE
