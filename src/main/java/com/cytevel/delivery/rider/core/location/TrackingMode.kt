package com.cytevel.delivery.rider.core.location

/**
 * Passed to [LocationTracker.start]. Controls priority, minimum update distance and
 * whether to wait for an accurate fix.
 */
enum class TrackingMode { IDLE, ON_JOB }
