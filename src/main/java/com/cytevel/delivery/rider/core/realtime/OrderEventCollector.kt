package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.FlowCollector

internal class OrderEventCollector(private val watcher: JobWatcher) : FlowCollector<OrderRealtimeEvent> {

    override suspend fun emit(value: OrderRealtimeEvent) {
        // Snapshot the jobs before refreshing so an update can be compared with the previous state.
        val before = watcher.jobRepository.activeJobs.value
        // Both refreshes finish before any announcement is made.
        watcher.jobRepository.refreshActive()
        watcher.riderRepository.refreshProfile()
        // Only updates are announced; every other event still triggers both refreshes.
        if (value is OrderRealtimeEvent.Updated) {
            watcher.announceJobUpdate(value, before)
        }
    }
}
