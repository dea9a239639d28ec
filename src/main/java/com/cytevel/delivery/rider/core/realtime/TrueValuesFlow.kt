/*
 * Wraps a boolean flow so its collectors see only the true values.
 */
package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueValuesFlow(val upstream: Flow<Boolean>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each call collects upstream anew, wrapping the caller's collector in the filter.
    upstream.collect(TrueValuesCollector(collector))
  }
}
