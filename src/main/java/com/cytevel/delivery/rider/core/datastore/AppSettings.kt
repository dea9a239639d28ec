package com.cytevel.delivery.rider.core.datastore

/**
 * Defaults turn every alert option on and leave the location disclosure unaccepted.
 */
data class AppSettings(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val jobAlertSound: Boolean = true,
    val jobAlertVibrate: Boolean = true,
    /** Play the alert even when the ringer is muted. */
    val ringWhenSilent: Boolean = true,
    /** Whether the rider accepted the location disclosure. */
    val locationDisclosureAccepted: Boolean = false,
)
