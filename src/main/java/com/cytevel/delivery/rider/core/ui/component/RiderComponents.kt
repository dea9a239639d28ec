package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cytevel.delivery.rider.R

/** Empty RowScope content. */
val emptyRowScopeContent: @Composable RowScope.() -> Unit = {}

/** Trailing arrow icon. */
val trailingArrow: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = null,
    )
}

/** Cancel button text. */
val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_cancel))
}
