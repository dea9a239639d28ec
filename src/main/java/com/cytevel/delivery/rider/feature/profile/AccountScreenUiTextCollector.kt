/*
 * Adapts a callback into a flow collector, passing each emitted UiText straight to it.
 */
package com.cytevel.delivery.rider.feature.profile

import com.cytevel.delivery.rider.core.common.UiText
import kotlinx.coroutines.flow.FlowCollector

private class AccountScreenUiTextCollector(
  private val onUiText: (UiText) -> Unit,
) : FlowCollector<UiText> {
  override suspend fun emit(value: UiText) {
    onUiText(value)
  }
}
