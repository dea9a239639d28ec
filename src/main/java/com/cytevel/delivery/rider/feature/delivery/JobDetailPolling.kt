package com.cytevel.delivery.rider.feature.delivery

import kotlinx.coroutines.delay

/**
 * Polls the view model for job updates every 30 seconds until the coroutine is cancelled.
 */
private suspend fun pollJobDetail(viewModel: JobDetailViewModel) {
    while (true) {
        // The wait comes first, so no poll fires the moment polling starts.
        delay(30_000L)
        viewModel.poll()
    }
}
