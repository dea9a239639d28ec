/*
 * Maps a flow of active-job lists to order-id sets by wrapping each collector in OrderIdsCollector
 * when collected.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.ActiveJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<ActiveJob>>.orderIds(): Flow<Set<String>> {
    // Captures the receiver, since this inside the object means the object.
    val upstream = this
    return object : Flow<Set<String>> {
        override suspend fun collect(collector: FlowCollector<Set<String>>) =
            upstream.collect(OrderIdsCollector(collector))
    }
}
