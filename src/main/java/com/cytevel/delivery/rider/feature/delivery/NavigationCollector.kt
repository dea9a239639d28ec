package com.cytevel.delivery.rider.feature.delivery

import android.content.Context
import com.cytevel.delivery.rider.core.utils.ExternalApps
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands a navigation request to an external app, and reports when none could open it.
 */
private class NavigationCollector(
    private val context: Context,
    private val cannotOpen: () -> Unit,
) : FlowCollector<NavigationRequest> {
    override suspend fun emit(value: NavigationRequest) {
        // cannotOpen runs only when navigate returns false; an exception from navigate propagates
        // and ends the collection.
        val opened = ExternalApps.navigate(context, value.destination, value.url)
        if (!opened) cannotOpen()
    }
}
