package com.cytevel.delivery.rider.feature.jobs

/**
 * Which job list the UI is showing: the rider's own offers or the open pool.
 */
enum class JobsTab { OFFERS, OPEN }
