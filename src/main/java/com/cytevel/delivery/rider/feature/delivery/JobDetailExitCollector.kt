package com.cytevel.delivery.rider.feature.delivery

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** Leaves the screen through the latest back callback whenever an exit event arrives. */
private class JobDetailExitCollector(
    private val currentBack: State<() -> Unit>,
) : FlowCollector<JobDetailExit> {
    /**
     * Reads the state on each event, so the latest callback after recomposition runs.
     */
    override suspend fun emit(value: JobDetailExit) {
        currentBack.value()
    }
}
