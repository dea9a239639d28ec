package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.core.common.UiText
import kotlinx.coroutines.flow.FlowCollector

/** Forwards each emitted message to the given callback. */
private class UiTextCollector(
    private val onUiText: (UiText) -> Unit,
) : FlowCollector<UiText> {
    /**
     * Runs once per emission, in order, on the collecting coroutine.
     */
    override suspend fun emit(value: UiText) = onUiText(value)
}
