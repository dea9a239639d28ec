/*
 * Passes only true values to the wrapped collector and drops every false.
 */
package com.cytevel.delivery.rider.core.realtime

import kotlinx.coroutines.flow.FlowCollector

class TrueValuesCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) downstream.emit(value)
  }
}
