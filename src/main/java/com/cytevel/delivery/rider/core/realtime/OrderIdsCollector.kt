/*
 * Turns each emitted list of active jobs into the set of their order ids, so duplicate ids
 * collapse into one entry.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.ActiveJob
import kotlinx.coroutines.flow.FlowCollector

internal class OrderIdsCollector(private val downstream: FlowCollector<Set<String>>) :
    FlowCollector<List<ActiveJob>> {

    override suspend fun emit(value: List<ActiveJob>) =
        downstream.emit(value.map { it.orderId }.toSet())
}
