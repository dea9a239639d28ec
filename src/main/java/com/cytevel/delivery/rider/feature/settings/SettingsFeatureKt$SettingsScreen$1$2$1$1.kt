package com.cytevel.delivery.rider.feature.settings

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Lets setSound be passed as a (Boolean) -> Unit callback. The returned Job is discarded.
 */
internal class SetSoundReference(boundReceiver: Any?) :
    AdaptedFunctionReference(1, boundReceiver, SettingsViewModel::class.java, "setSound", "setSound(Z)Lkotlinx/coroutines/Job;", 8),
    Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        (receiver as SettingsViewModel).setSound(p0)
    }
}
