/*
 * Builds the rider dashboard screen state by merging a dashboard summary load with live active
 * jobs, offer count and realtime connection state. refresh() asks the job watcher to poll at once,
 * then reloads the summary, and its outcome updates the two private flows feeding the combined
 * state.
 */
package com.cytevel.delivery.rider.feature.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.realtime.JobWatcher
import com.cytevel.delivery.rider.core.realtime.RealtimeClient
import com.cytevel.delivery.rider.domain.model.RiderDashboard
import com.cytevel.delivery.rider.domain.repository.JobRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
internal class DashboardViewModel @Inject constructor(
    private val jobRepository: JobRepository,
    private val watcher: JobWatcher,
    realtimeClient: RealtimeClient,
) : ViewModel() {
    /**
     * Keeps the last successful summary, since a failed reload leaves it untouched.
     */
    private val summary = MutableStateFlow<RiderDashboard?>(null)
    private val failed = MutableStateFlow(false)

    /**
     * Upstream collection stops five seconds after the last subscriber leaves, so short gaps such
     * as configuration changes keep it running.
     */
    val uiState: StateFlow<DashboardUiState> = combine(
        summary,
        failed,
        jobRepository.activeJobs,
        jobRepository.offers,
        realtimeClient.state,
    ) { dashboard, loadFailed, activeJobs, offers, realtime ->
        // The load error is only surfaced while no dashboard has been loaded yet
        DashboardUiState(
            dashboard,
            activeJobs,
            offers.size,
            realtime,
            loadFailed && dashboard == null,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DashboardUiState(),
    )

    fun refresh() {
        watcher.refreshNow()
        viewModelScope.launch {
            // Each call launches its own load, so overlapping refreshes may finish in any order
            // and the last to complete wins.
            when (val result = jobRepository.dashboard()) {
                is AppResult.Success -> {
                    summary.value = result.data
                    failed.value = false
                }
                is AppResult.Failure -> failed.value = true
            }
        }
    }
}
