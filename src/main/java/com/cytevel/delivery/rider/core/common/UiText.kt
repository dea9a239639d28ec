package com.cytevel.delivery.rider.core.common

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Text for the UI: a string resource, or a raw string such as a server message. */
sealed interface UiText {
    data class Res(@StringRes val id: Int) : UiText

    data class Raw(val value: String) : UiText
}

@Composable
fun UiText.asString(): String =
    when (this) {
        is UiText.Res -> stringResource(id)
        is UiText.Raw -> value
    }

fun UiText.asString(context: Context): String =
    when (this) {
        is UiText.Res -> context.getString(id)
        is UiText.Raw -> value
    }
