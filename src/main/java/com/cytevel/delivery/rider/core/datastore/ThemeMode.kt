package com.cytevel.delivery.rider.core.datastore

/** The app's colour scheme choice; SYSTEM follows the device's dark-mode setting. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
