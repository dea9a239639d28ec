/*
 * Holds the earnings screen state in one StateFlow and refills it through one load routine shared
 * by init, grouping changes and refresh. Each load cancels the previous job, so a cancelled
 * request cannot write its results. The series and today's report are fetched at the same time,
 * then merged into the state in one update.
 */
package com.cytevel.delivery.rider.feature.earnings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.ErrorMessageMapper
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import com.cytevel.delivery.rider.domain.repository.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the grouped earnings series together with today's ledger ([ReportRepository.dailyReport]).
 *  Every load re-anchors the window on today. A failed series load keeps the last data and
 *  exposes the error as the user message. */
@HiltViewModel
class EarningsViewModel @Inject constructor(
    private val repository: ReportRepository,
    private val clock: Clock,
) : ViewModel() {

    /**
     * todayDate is seeded from the injected clock, so the state has a date before the first load
     * finishes.
     */
    private val _uiState = MutableStateFlow(EarningsUiState(todayDate = LocalDate.now(clock)))
    val uiState: StateFlow<EarningsUiState> = _uiState.asStateFlow()
    private var loading: Job? = null

    init {
        load()
    }

    fun select(grouping: EarningsGrouping) {
        // Selecting the current grouping again does nothing. Otherwise earnings are cleared, so
        // buckets from the other grouping are not shown while loading.
        if (grouping == _uiState.value.grouping) return
        _uiState.update { it.copy(grouping = grouping, earnings = null, isLoading = true) }
        load()
    }

    fun refresh() {
        _uiState.update { it.copy(isRefreshing = true) }
        load()
    }

    private fun load() {
        loading?.cancel()
        val grouping = _uiState.value.grouping
        val today = LocalDate.now(clock)
        // DAY goes back 29 days, giving thirty daily points. MONTH starts on the first day of the
        // month eleven months back, so a date in the middle of the month still gets twelve whole
        // buckets.
        val from = when (grouping) {
            EarningsGrouping.DAY -> today.minusDays(DAYS_BACK)
            EarningsGrouping.MONTH -> today.withDayOfMonth(1).minusMonths(MONTHS_BACK)
        }
        loading = viewModelScope.launch {
            // dailyReport runs in a child coroutine while earnings runs inline, so both requests
            // overlap. A failed daily report keeps the previous today value and does not set
            // error.
            val todayLoad = async { repository.dailyReport(today) }
            val series = repository.earnings(grouping, from, today)
            val todayResult = todayLoad.await()
            _uiState.update {
                val failure = series as? AppResult.Failure
                it.copy(
                    earnings = (series as? AppResult.Success)?.data ?: it.earnings,
                    today = (todayResult as? AppResult.Success)?.data ?: it.today,
                    todayDate = today,
                    isLoading = false,
                    isRefreshing = false,
                    error = failure?.let { f -> ErrorMessageMapper.toUiText(f.error) },
                )
            }
        }
    }

    private companion object {
        const val DAYS_BACK = 29L // 30 daily points including today
        const val MONTHS_BACK = 11L // 12 monthly buckets including the current month
    }
}
