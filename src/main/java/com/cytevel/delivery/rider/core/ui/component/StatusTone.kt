/*
 * Defines a container and content colour pair, plus composable factories that fill it from the
 * active theme. Success, warning and the new-job highlight read the extended palette through
 * CytevelTheme.colors, which resolves LocalCytevelColors. Error, info and neutral reuse Material
 * colour-scheme roles. Every factory must therefore be called during composition.
 */
package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme

/**
 * Container and content colours for a semantic status.
 */
data class StatusTone(val container: Color, val content: Color)

@Composable
fun toneSuccess() = StatusTone(CytevelTheme.colors.successContainer, CytevelTheme.colors.onSuccessContainer)

@Composable
fun toneWarning() = StatusTone(CytevelTheme.colors.warningContainer, CytevelTheme.colors.onWarningContainer)

@Composable
fun toneError() = StatusTone(MaterialTheme.colorScheme.errorContainer, MaterialTheme.colorScheme.onErrorContainer)

/**
 * Info borrows the primary container colours and is the tone used for Availability.BUSY.
 */
@Composable
fun toneInfo() = StatusTone(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.onPrimaryContainer)

@Composable
fun toneNeutral() = StatusTone(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurfaceVariant)

/** The new-job highlight. */
@Composable
fun toneNew() = StatusTone(CytevelTheme.colors.newJobChip, CytevelTheme.colors.onNewJobChip)
