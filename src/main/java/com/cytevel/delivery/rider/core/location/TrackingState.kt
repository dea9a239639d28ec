package com.cytevel.delivery.rider.core.location

/**
 * UI-facing tracker state.
 *
 * State machine (who transitions to what):
 *   LocationTracker.start()
 *     ├─ no permission   -> PERMISSION_DENIED
 *     ├─ gps disabled    -> LOCATION_DISABLED
 *     ├─ request failed  -> PERMISSION_DENIED
 *     └─ permission ok   -> WAITING_FIX (if no fix yet)
 *   onLocationResult -> ACTIVE
 *   LocationTracker.stop() -> STOPPED (initial default also STOPPED)
 */
enum class TrackingState {
    /** Default / never started. */
    STOPPED,

    /** Updates requested from GMS; currently waiting for a location fix. */
    WAITING_FIX,

    /** At least one fix received. */
    ACTIVE,

    /** ACCESS_FINE/COARSE_LOCATION missing. Tracker can't register. */
    PERMISSION_DENIED,

    /** Permission granted but location toggled off in system settings. */
    LOCATION_DISABLED,
}
