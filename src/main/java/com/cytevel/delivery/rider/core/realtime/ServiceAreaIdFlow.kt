package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Packs own service area **id** (String) or null: the open-jobs channel keys on it. */
internal class ServiceAreaIdFlow(
    private val source: Flow<RiderProfile?>,
) : Flow<String?> {
    /**
     * Each collect collects the source again and forwards every profile's id, repeats included.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ServiceAreaIdCollector(collector))
    }
}
