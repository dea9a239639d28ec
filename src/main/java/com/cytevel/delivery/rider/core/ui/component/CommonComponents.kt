/*
 * Holds shared composable lambdas as top-level values, so every screen reuses one instance for
 * common slots: empty row or slot content, a back arrow with a localized description, and an
 * offline banner. The banner is an extension on AnimatedVisibilityScope, so it can only be passed
 * as content to AnimatedVisibility, which decides when it enters and leaves. Its Row's polite live
 * region makes screen readers announce it when it appears.
 */
package com.cytevel.delivery.rider.core.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/** Empty row content. */
val emptyRowContent: @Composable RowScope.() -> Unit = {}

/** Standard back navigation icon with accessibility-correct content description. */
val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.common_back),
    )
}

/** Offline status banner content for use within AnimatedVisibility. */
val offlineBanner: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.inverseSurface)
                .padding(horizontal = Spacing.lg, vertical = Spacing.sm)
                .semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative with a null description, so accessibility services read only the
        // banner text that follows.
        Icon(
            imageVector = Icons.Outlined.WifiOff,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.inverseOnSurface,
        )
        // Spacer uses the same Spacing.sm as the Row's vertical padding, keeping the icon-to-text
        // gap consistent with the banner's insets.
        Spacer(modifier = Modifier.width(Spacing.sm))
        // inverseOnSurface pairs with the Row's inverseSurface background, so the text and icon
        // keep contrast in both light and dark themes.
        Text(
            text = stringResource(R.string.offline_banner),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Empty composable content. */
val emptyContent: @Composable () -> Unit = {}

/** Single-line outlined text field; [error] replaces [supportingText] under the field. */
@Composable
fun CytevelTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    error: UiText? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
) {
    CytevelField(
        value, onValueChange, label, modifier, error, supportingText, enabled,
        keyboardType, imeAction, onImeAction, VisualTransformation.None, null,
    )
}

/** Password field, masked until the rider taps the show/hide toggle. */
@Composable
fun CytevelPasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    error: UiText? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
) {
    var visible by rememberSaveable { mutableStateOf(false) }
    CytevelField(
        value, onValueChange, label, modifier, error, supportingText, enabled,
        KeyboardType.Password, imeAction, onImeAction,
        if (visible) VisualTransformation.None else PasswordVisualTransformation(),
    ) {
        IconButton(onClick = { visible = !visible }) {
            Icon(
                imageVector = if (visible) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                contentDescription = stringResource(
                    if (visible) R.string.auth_password_hide else R.string.auth_password_show,
                ),
            )
        }
    }
}

@Composable
private fun CytevelField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier,
    error: UiText?,
    supportingText: String?,
    enabled: Boolean,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onImeAction: (() -> Unit)?,
    visualTransformation: VisualTransformation,
    trailingIcon: (@Composable () -> Unit)?,
) {
    val below = error?.asString() ?: supportingText
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        trailingIcon = trailingIcon,
        supportingText = below?.let { { Text(it) } },
        isError = error != null,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = onImeAction?.let { action -> KeyboardActions(onAny = { action() }) }
            ?: KeyboardActions.Default,
        singleLine = true,
    )
}

/** Full-width filled button; while [loading] it shows a spinner and takes no clicks. */
@Composable
fun CytevelPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = Spacing.minTouchTarget),
        enabled = enabled && !loading,
    ) { ButtonLabel(text, loading) }
}

/** Full-width outlined button with the same loading state as [CytevelPrimaryButton]. */
@Composable
fun CytevelOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = Spacing.minTouchTarget),
        enabled = enabled && !loading,
    ) { ButtonLabel(text, loading) }
}

@Composable
private fun ButtonLabel(text: String, loading: Boolean) {
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 2.dp,
            color = LocalContentColor.current,
        )
    } else {
        Text(text)
    }
}

/** Top app bar with a back arrow when [onBack] is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CytevelTopBar(
    title: String,
    onBack: (() -> Unit)? = null,
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = onBack?.let { { IconButton(onClick = it, content = backIcon) } } ?: emptyContent,
        actions = emptyRowContent,
    )
}

/** Top bar plus a scrolling, keyboard-aware form column. */
@Composable
fun FormScaffold(
    title: String,
    onBack: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        CytevelTopBar(title = title, onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
            content = content,
        )
    }
}

/** Form-level error; shows nothing when [error] is null. */
@Composable
fun FormErrorBanner(error: UiText?) {
    if (error != null) FormBanner(error.asString(), toneError())
}

/** Form-level confirmation or notice. */
@Composable
fun FormInfoBanner(message: String) {
    FormBanner(message, toneInfo())
}

@Composable
private fun FormBanner(text: String, tone: StatusTone) {
    Surface(
        modifier = Modifier.fillMaxWidth().semantics { liveRegion = LiveRegionMode.Polite },
        shape = MaterialTheme.shapes.medium,
        color = tone.container,
        contentColor = tone.content,
    ) {
        Text(text, modifier = Modifier.padding(Spacing.md), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The brand logo at a square [size]. */
@Composable
fun BrandMark(size: Dp, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.brand_logo),
        contentDescription = stringResource(R.string.common_logo_description),
        modifier = modifier.size(size),
    )
}

/** Centred progress indicator filling the available space. */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize().padding(Spacing.xl), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** Centred error message with a retry button. */
@Composable
fun ErrorState(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize().padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.md, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.common_retry)) }
    }
}

/** Centred empty-content message, with an optional icon, description and action. */
@Composable
fun EmptyState(
    message: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    icon: ImageVector? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(Spacing.xl),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.let {
            Icon(it, contentDescription = null, modifier = Modifier.size(48.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Text(message, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        description?.let {
            Text(
                it,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/** Slides the offline banner in while [isOffline]. */
@Composable
fun OfflineBanner(isOffline: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(visible = isOffline, modifier = modifier, content = offlineBanner)
}
