package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Approved riders listen for assignment offers keyed on their profile id; each offer event
 * refreshes the offers. [transformLatest] cancels on rider change, swapping the channel.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun JobWatcher.watchAssignmentOffers(profile: StateFlow<RiderProfile?>) {
    // Only unrelated profile edits are dropped by distinctUntilChanged, so the channel stays open.
    // A null id (no rider, or not approved) subscribes to nothing, so offers never refresh.
    profile.map { rider -> rider?.takeIf { it.isApproved }?.id }.distinctUntilChanged().transformLatest { riderId ->
        emitAll(riderId?.let { realtime.assignmentOffers(it) } ?: emptyFlow())
    }.collect { refreshOffers(true) }
}
