package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

@Composable
fun currentLocale(): Locale {
    val config = LocalConfiguration.current
    // Uses the first preferred locale; an empty locale list falls back to the JVM default.
    return config.locales[0] ?: Locale.getDefault()
}

/** One-decimal distance ("12.4"), or null when there is no value. */
private fun km(value: Double?): String? = value?.let { "%.1f".format(Locale.US, it) }
