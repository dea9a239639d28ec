/*
 * Calls the job watcher's full refresh for every availability emission, including null, and
 * ignores the value itself.
 */
package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.Availability
import kotlinx.coroutines.flow.FlowCollector

internal class AvailabilityChangeCollector(private val watcher: JobWatcher) : FlowCollector<Availability?> {

    override suspend fun emit(value: Availability?) {
        watcher.refreshAll()
    }
}
