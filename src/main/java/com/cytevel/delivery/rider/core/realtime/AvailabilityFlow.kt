/*
 * Maps a flow of rider profiles to their availability: each collection of the returned flow
 * collects upstream through an AvailabilityCollector wrapping the caller's collector.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<RiderProfile?>.availability(): Flow<Availability?> {
    // Captures the receiver, because inside the anonymous object this would refer to the object.
    val upstream = this
    return object : Flow<Availability?> {
        override suspend fun collect(collector: FlowCollector<Availability?>) =
            upstream.collect(AvailabilityCollector(collector))
    }
}
