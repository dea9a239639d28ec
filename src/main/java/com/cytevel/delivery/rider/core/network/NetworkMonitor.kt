package com.cytevel.delivery.rider.core.network

import kotlinx.coroutines.flow.Flow

/** Whether the device has a network connection. */
interface NetworkMonitor {
    /** Emits the current state on collection, then every change. */
    val isOnline: Flow<Boolean>
}
