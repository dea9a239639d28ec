/*
 * Sends a collector the merged realtime events of a set of order ids, suspending until every
 * per-order flow finishes.
 */
package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge

// Merges the realtime events of every given order id.
internal suspend fun JobWatcher.emitOrderEvents(
    collector: FlowCollector<OrderRealtimeEvent>,
    ids: Set<String>,
) {
    // An empty set gives emptyFlow, so emitAll returns at once.
    val events =
        if (ids.isEmpty()) emptyFlow<OrderRealtimeEvent>()
        else merge(*ids.map(realtime::orderEvents).toTypedArray())
    collector.emitAll(events)
}
