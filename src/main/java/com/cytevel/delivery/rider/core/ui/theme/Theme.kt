/*
 * Chooses light or dark from the theme mode and hands the content two matching palettes: a
 * Material 3 color scheme through MaterialTheme and an extended palette, with success, warning and
 * new-job roles, through LocalCytevelColors. The brand colours below seed both Material schemes.
 * Because the local is static, a palette change recomposes the whole provided subtree rather than
 * only the composables that read it.
 */
package com.cytevel.delivery.rider.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.cytevel.delivery.rider.core.datastore.ThemeMode

// Brand colours, as in res/values/colors.xml.
private val BrandBlue = Color(0xFF1E88E5)
private val BrandNavy = Color(0xFF233259)
private val Slate50 = Color(0xFFF8FAFC)
private val Slate900 = Color(0xFF0F172A)

/**
 * Roles not set here keep the defaults of lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = BrandBlue,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD6E6FB),
    onPrimaryContainer = BrandNavy,
    secondary = BrandNavy,
    onSecondary = Color.White,
    background = Slate50,
    onBackground = Slate900,
    surface = Color.White,
    onSurface = Slate900,
)

/**
 * Unset roles fall back to darkColorScheme defaults; BrandNavy moves to the primary container, and
 * the light scheme's primaryContainer value returns here as onPrimaryContainer.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF90CAF9),
    onPrimary = Color(0xFF0B2545),
    primaryContainer = BrandNavy,
    onPrimaryContainer = Color(0xFFD6E6FB),
    secondary = Color(0xFFB7C4E6),
    onSecondary = BrandNavy,
    background = Slate900,
    onBackground = Slate50,
    surface = Color(0xFF1E293B),
    onSurface = Slate50,
)

/**
 * newJob and newJobChip share one value here and in the dark palette, so changing only one makes
 * them diverge.
 */
private val LightExtendedColors = CytevelExtendedColors(
    success = Color(0xFF2E7D32),
    onSuccess = Color.White,
    successContainer = Color(0xFFDCF5E0),
    onSuccessContainer = Color(0xFF0F3D16),
    warning = Color(0xFFB26A00),
    warningContainer = Color(0xFFFFF0C7),
    onWarningContainer = Color(0xFF4A3000),
    newJob = Color(0xFF6A3DE8),
    newJobContainer = Color(0xFFEDE7FF),
    onNewJobContainer = Color(0xFF2A1470),
    newJobChip = Color(0xFF6A3DE8),
    onNewJobChip = Color.White,
)

private val DarkExtendedColors = CytevelExtendedColors(
    success = Color(0xFF81C784),
    onSuccess = Color(0xFF0F3D16),
    successContainer = Color(0xFF1F4D26),
    onSuccessContainer = Color(0xFFC8F0CE),
    warning = Color(0xFFFFB74D),
    warningContainer = Color(0xFF5A3F00),
    onWarningContainer = Color(0xFFFFE3A8),
    newJob = Color(0xFFB39DFF),
    newJobContainer = Color(0xFF3A2A80),
    onNewJobContainer = Color(0xFFEDE7FF),
    newJobChip = Color(0xFFB39DFF),
    onNewJobChip = Color(0xFF2A1470),
)

/** The extended palette of the nearest [CytevelTheme]; the light one outside any theme. */
val LocalCytevelColors = staticCompositionLocalOf { LightExtendedColors }

/** Material 3 theme in the brand colours plus the extended palette, light or dark per [themeMode]. */
@Composable
fun CytevelTheme(
    themeMode: ThemeMode = ThemeMode.SYSTEM,
    content: @Composable () -> Unit,
) {
    // SYSTEM reads the device setting during composition, so flipping it recomposes with the other
    // palette; LIGHT and DARK ignore the device.
    val dark = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // One dark flag picks both palettes, so the Material scheme and the extended palette always
    // come from the same mode.
    CompositionLocalProvider(LocalCytevelColors provides if (dark) DarkExtendedColors else LightExtendedColors) {
        MaterialTheme(colorScheme = if (dark) DarkColors else LightColors, content = content)
    }
}
