package com.cytevel.delivery.rider.core.realtime

import com.cytevel.delivery.rider.domain.model.RiderProfile
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

/** Transform body for the open-jobs collect: emit the service area's open-job changes or nothing. */
private suspend fun FlowCollector<OpenJobsEvent>.emitOpenJobChanges(
    id: String?,
    watcher: JobWatcher,
) {
    // A null area id gives an empty flow that completes at once, so nothing refreshes until a new
    // id arrives.
    emitAll(id?.let { areaId -> watcher.realtime.openJobChanges(areaId) } ?: emptyFlow())
}

/** Refreshes the open jobs on every change in the service area of an approved, available rider. */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun JobWatcher.watchOpenJobs(profile: StateFlow<RiderProfile?>) {
    // An availability change that keeps the same area id is filtered out and does not resubscribe.
    // A new id cancels the old area's channel first.
    ServiceAreaIdFlow(profile).distinctUntilChanged().transformLatest { id ->
        emitOpenJobChanges(id, this@watchOpenJobs)
    }.collect(OpenJobsCollector(this))
}
