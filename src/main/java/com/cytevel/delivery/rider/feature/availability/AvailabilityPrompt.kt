package com.cytevel.delivery.rider.feature.availability

/** Prompts the availability screen can show. */
internal enum class AvailabilityPrompt {
    /**
     * Only one prompt can show at a time, because the UI state holds a single nullable prompt.
     */
    LOCATION_DISCLOSURE,

    PERMISSION_DENIED,

    PRECISE_REQUIRED,

    LOCATION_DISABLED,

    CONFIRM_OFFLINE,
}
