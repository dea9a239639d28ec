/*
 * Loads the rider's paged job history for the selected date range from ReportRepository and
 * exposes it as a StateFlow of HistoryUiState. Creation, range changes and refreshes all go
 * through loadFirst, which cancels the running request and replaces the list with page one.
 * loadMore appends the next page, dropping duplicates by orderId. Both share one loading job, and
 * a failed ALL-range load with an empty list falls back to cached history.
 */
package com.cytevel.delivery.rider.feature.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.domain.repository.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val repository: ReportRepository,
    private val clock: Clock,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HistoryUiState())
    val uiState: StateFlow<HistoryUiState> = _uiState.asStateFlow()

    /**
     * Most recent request; loadFirst cancels it and loadMore skips while it is still active, so an
     * append never runs alongside a first-page reload.
     */
    private var loading: Job? = null

    init {
        loadFirst()
    }

    fun select(range: HistoryRange) {
        if (range == _uiState.value.range) return
        // Starts from a fresh state so jobs, page and flags from the old range are dropped before
        // reloading.
        _uiState.update { HistoryUiState(range = range) }
        loadFirst()
    }

    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        loadFirst()
    }

    fun loadMore() {
        val current = _uiState.value
        // No request when no further page exists or a first-page or append load is already under
        // way.
        if (!current.hasNext || current.isLoadingMore || current.isLoading) return
        if (loading?.isActive == true) return
        _uiState.update { it.copy(isLoadingMore = true) }
        loading = viewModelScope.launch {
            // Uses the range and page captured before launch; after page 2 has loaded, this
            // requests page 3. distinctBy keeps the first copy of any orderId repeated across
            // pages.
            val (from, to) = bounds(current.range)
            when (val result = repository.history(current.page + 1, from, to)) {
                is AppResult.Success -> _uiState.update { state ->
                    state.copy(
                        jobs = (state.jobs + result.data.jobs).distinctBy { it.orderId },
                        page = result.data.page,
                        hasNext = result.data.hasNext,
                        isLoadingMore = false,
                    )
                }
                is AppResult.Failure -> _uiState.update {
                    // Page and jobs stay unchanged, so the next loadMore asks for the same page
                    // again.
                    it.copy(isLoadingMore = false, error = ErrorMessageMapper.toUiText(result.error))
                }
            }
        }
    }

    private fun loadFirst() {
        // Cancelling keeps a slower response for an earlier range from overwriting this one.
        loading?.cancel()
        val range = _uiState.value.range
        loading = viewModelScope.launch {
            val (from, to) = bounds(range)
            when (val result = repository.history(page = 1, from = from, to = to)) {
                is AppResult.Success -> _uiState.update {
                    it.copy(
                        jobs = result.data.jobs,
                        page = result.data.page,
                        hasNext = result.data.hasNext,
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                        error = null,
                        isCached = false,
                    )
                }
                is AppResult.Failure -> {
                    // When the ALL range fails with nothing shown yet, fall back to
                    // the cached history and flag it as coming from the cache.
                    val cached = if (range == HistoryRange.ALL && _uiState.value.jobs.isEmpty()) {
                        repository.cachedHistory()
                    } else {
                        emptyList()
                    }
                    // Jobs already shown are kept; the cache only fills an empty list, and
                    // isCached is true only when it supplied rows. hasNext is cleared so paging
                    // stops after a failure.
                    _uiState.update {
                        it.copy(
                            jobs = it.jobs.ifEmpty { cached },
                            hasNext = false,
                            isRefreshing = false,
                            isLoading = false,
                            isLoadingMore = false,
                            error = ErrorMessageMapper.toUiText(result.error),
                            isCached = it.jobs.isEmpty() && cached.isNotEmpty(),
                        )
                    }
                }
            }
        }
    }

    /** Inclusive date bounds for the range, ending today; both null when the range has no day count. */
    private fun bounds(range: HistoryRange): Pair<LocalDate?, LocalDate?> {
        val days = range.days ?: return null to null
        val today = LocalDate.now(clock)
        // For 7 days with today the 10th, the bounds run from the 4th to the 10th, seven days
        // inclusive.
        return today.minusDays(days - 1) to today
    }
}
