package com.cytevel.delivery.rider.feature.settings

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Lets setVibrate be passed as a (Boolean) -> Unit callback. The returned Job is discarded.
 */
internal class SetVibrateReference(boundReceiver: Any?) :
    AdaptedFunctionReference(1, boundReceiver, SettingsViewModel::class.java, "setVibrate", "setVibrate(Z)Lkotlinx/coroutines/Job;", 8),
    Function1<Boolean, Unit> {

    override fun invoke(p0: Boolean) {
        (receiver as SettingsViewModel).setVibrate(p0)
    }
}
