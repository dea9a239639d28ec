package com.cytevel.delivery.rider.feature.delivery

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Result of a resume effect; pausing or disposing leaves everything as it was.
 */
private class JobDetailPauseOrDisposeEffect(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    // Nothing needs to be undone on pause or dispose.
    override fun runPauseOrOnDisposeEffect() {
    }
}
