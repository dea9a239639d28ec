package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.datastore.Session

/**
 * Projection of a session flow onto its userId. Emits the userId
 * (or null when there is no session) for every upstream session.
 */
internal class SessionUserIdFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Session?>,
) : kotlinx.coroutines.flow.Flow<String?> {
    /**
     * Each collect starts a new upstream collection, and repeated equal userIds are passed through
     * unfiltered.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String?>) {
        upstream.collect(SessionUserIdCollector(collector))
    }
}
