package com.cytevel.delivery.rider.feature.profile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Returned from a resume/pause effect; the callback runs when the owner pauses or the effect
 * leaves composition.
 */
class AccountScreenPauseOrDisposeResult(
  private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
  override fun runPauseOrOnDisposeEffect() {
    // Only resolves the lifecycle owner; nothing is released on pause or dispose.
    val owner: LifecycleOwner = scope
  }
}
