package com.cytevel.delivery.rider.feature.availability

/** One-time events asking the screen to request a permission. */
internal enum class AvailabilityEvent {
    /**
     * Asks for every location permission in one dialog.
     */
    REQUEST_LOCATION_PERMISSION,
    /**
     * Has no effect below Android 13.
     */
    REQUEST_NOTIFICATION_PERMISSION,
}
