/*
 * Selectable app languages; SYSTEM's null tag means follow the device language.
 */
package com.cytevel.delivery.rider.core.utils

enum class AppLanguageOption(val tag: String?) {
    SYSTEM(null),
    THAI("th"),
    ENGLISH("en"),
    LAO("lo"),
}
