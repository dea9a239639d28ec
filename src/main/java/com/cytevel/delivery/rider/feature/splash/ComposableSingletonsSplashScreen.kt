package com.cytevel.delivery.rider.feature.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText

/**
 * Holds the composable lambdas used by the splash screen.
 */
public object ComposableSingletonsSplashScreen {
  /**
   * Content of the retry button.
   */
  internal val retryButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.common_retry))
  }

  /**
   * [SplashContent] in the loading state with a no-op retry.
   */
  internal val loadingPreview: @Composable () -> Unit = {
    SplashContent(SplashUiState.Loading, {})
  }

  /**
   * [SplashContent] in the error state with a no-op retry.
   */
  internal val errorPreview: @Composable () -> Unit = {
    SplashContent(SplashUiState.Error(UiText.Res(R.string.error_unreachable)), {})
  }
}
