/*
 * Turns every open-jobs event into a refreshOpenJobs call on the watcher, ignoring the event's
 * contents.
 */
package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.FlowCollector

internal class OpenJobsCollector(
    private val watcher: JobWatcher,
) : FlowCollector<OpenJobsEvent> {
    override suspend fun emit(value: OpenJobsEvent) {
        watcher.refreshOpenJobs()
    }
}
