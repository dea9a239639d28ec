/*
 * Each emission triggers a realtime reconnect if needed, then a full refresh.
 */
package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.FlowCollector

internal class ReconnectCollector(val watcher: JobWatcher) : FlowCollector<Boolean> {
  /**
   * The value is ignored, so false triggers the same work.
   */
  override suspend fun emit(value: Boolean) {
    watcher.realtime.reconnectIfNeeded()
    watcher.refreshAll()
  }
}
