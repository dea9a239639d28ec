/*
 * Refreshes all watched data when the rider's online state is first read or changes, and then
 * every two minutes while they stay online.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * This suspends for as long as the StateFlow is collected, which does not end on its own, so
 * callers stop it by cancelling the coroutine.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun JobWatcher.watchOnline(profile: StateFlow<RiderProfile?>) {
    // A null profile or availability counts as offline, and repeats are dropped. flatMapLatest
    // cancels the ticking loop when the rider goes offline, and that switch still causes one
    // refresh.
    profile
        .map { it?.availability?.isOnline == true }
        .distinctUntilChanged()
        .flatMapLatest { online ->
            // While online, keep ticking so the data is refreshed periodically.
            if (!online) flowOf(Unit) else flow {
                // Two minutes between refreshes.
                while (true) { emit(Unit); delay(2 * 60_000L) }
            }
        }
        .collect { refreshAll() }
}
