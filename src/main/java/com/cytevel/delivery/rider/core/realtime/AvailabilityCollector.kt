/*
 * Adapts an availability collector to accept rider profiles, forwarding each profile's
 * availability, or null when the profile itself is null.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.flow.FlowCollector

internal class AvailabilityCollector(private val downstream: FlowCollector<Availability?>) :
    FlowCollector<RiderProfile?> {

    override suspend fun emit(value: RiderProfile?) = downstream.emit(value?.availability)
}
