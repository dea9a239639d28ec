/*
 * Builds the rider home tab from two Hilt view models: availability state drives the greeting,
 * availability card, tracking bar, map and offline hint, while dashboard state feeds only the
 * closing section. Both states are collected with lifecycle awareness. Both view models are asked
 * to refresh on every resume and on a pull gesture. One-off messages from the availability view
 * model are passed to the caller through onMessage. User actions go back through view model method
 * references and the DashboardActions passed in.
 */
package com.cytevel.delivery.rider.feature.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.feature.availability.AvailabilityCard
import com.cytevel.delivery.rider.feature.availability.AvailabilityEffects
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel
import com.cytevel.delivery.rider.feature.availability.TrackingStatusBar

/**
 * First dashboard tab: availability, live tracking status, map and the
 * dashboard section. Pull to refresh reloads both view models.
 */
@Composable
internal fun HomeScreen(
  onMessage: (UiText) -> Unit,
  actions: DashboardActions,
  viewModel: AvailabilityViewModel = hiltViewModel(),
  dashboardViewModel: DashboardViewModel = hiltViewModel(),
) {
  val state by viewModel.uiState.collectAsStateWithLifecycle()
  val dash by dashboardViewModel.uiState.collectAsStateWithLifecycle()
  var isRefreshing by remember { mutableStateOf(false) }

  // Keyed on the view model, so collection starts once and restarts only if a different view model
  // instance is supplied.
  LaunchedEffect(viewModel) {
    viewModel.messages.collect { onMessage(it) }
  }
  // Refresh both view models whenever the screen resumes.
  LifecycleResumeEffect(viewModel) {
    viewModel.refresh()
    dashboardViewModel.refresh()
    // The resume effect must end with an onPauseOrDispose block; it is empty because nothing
    // started on resume needs undoing.
    onPauseOrDispose { }
  }
  AvailabilityEffects(viewModel, state)

  Column(modifier = Modifier.fillMaxSize()) {
    // A blank or missing profile name falls back to the plain tab title; for example, a name of
    // three spaces gives the nav_home string instead of the greeting.
    val greetingName = state.profile?.name?.takeIf { it.isNotBlank() }
    val title =
      greetingName?.let { stringResource(R.string.home_greeting, it) }
        ?: stringResource(R.string.nav_home)
    CytevelTopBar(title = title)
    PullToRefreshBox(
      isRefreshing = isRefreshing,
      onRefresh = {
        isRefreshing = true
        viewModel.refresh()
        dashboardViewModel.refresh()
        isRefreshing = false
      },
      modifier = Modifier.fillMaxSize(),
    ) {
      Column(
        modifier =
          Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // widthIn caps fillMaxWidth at 600dp, so on a 900dp-wide screen the cards stay 600dp wide
        // and the outer column centres them, while narrower screens use the full padded width.
        Column(
          modifier =
            Modifier
              .widthIn(max = 600.dp)
              .fillMaxWidth(),
          verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
          AvailabilityCard(state = state, onToggle = viewModel::onToggle)
          TrackingStatusBar(state = state, onFix = viewModel::fixLocation)
          RiderMapCard(location = state.lastLocation)
          // The hint appears only while the availability state reports no network.
          if (state.isNetworkOffline) {
            Text(
              text = stringResource(R.string.availability_offline_network_hint),
              style = MaterialTheme.typography.bodyMedium,
              color = MaterialTheme.colorScheme.error,
            )
          }
          // This is the only child driven by the dashboard view model's state rather than the
          // availability state.
          DashboardSection(state = dash, actions = actions)
        }
      }
    }
  }
}
