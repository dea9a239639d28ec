package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Watch the rider's profile status and react when it changes.
 */
internal suspend fun JobWatcher.watchProfile(profile: StateFlow<RiderProfile?>) {
    // Only status changes trigger a reaction: other profile edits map to the same status and are
    // filtered out. A null profile counts as a null status. drop(1) is needed because a StateFlow
    // replays its current value to each new collector.
    profile
        .map { it?.status }
        .distinctUntilChanged()
        .drop(1) // skip the initial value
        .collect { refreshAll() }
}
