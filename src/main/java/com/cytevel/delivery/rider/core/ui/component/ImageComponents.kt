package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cytevel.delivery.rider.core.ui.theme.Spacing

/** Reusable photo-capture camera icon with standard padding and tint. */
val photoCameraIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.PhotoCamera,
        contentDescription = null,
        modifier = Modifier
            .padding(Spacing.xs)
            .size(18.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}
