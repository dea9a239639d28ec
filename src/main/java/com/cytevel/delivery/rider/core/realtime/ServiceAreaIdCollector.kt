/*
 * Maps each rider profile to a service area id or null, forwarding exactly one value downstream
 * per profile received.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ServiceAreaIdCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<RiderProfile?> {
    override suspend fun emit(value: RiderProfile?) {
        val id = if (value == null || !value.isApproved || value.availability != Availability.AVAILABLE) {
            null
        } else {
            // An approved, available rider lacking a service area still yields null.
            value.serviceArea?.id
        }
        downstream.emit(id)
    }
}
