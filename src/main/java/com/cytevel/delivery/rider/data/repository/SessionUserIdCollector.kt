/*
 * Accepts Session values and forwards each one's userId to a wrapped String collector.
 */
package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.datastore.Session

internal class SessionUserIdCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<String?>,
) : kotlinx.coroutines.flow.FlowCollector<Session?> {
    override suspend fun emit(value: Session?) {
        // Null session forwards null.
        downstream.emit(value?.userId)
    }
}
