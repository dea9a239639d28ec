/*
 * Loads one day's report at a time for a screen that steps between days. The starting day comes
 * from a saved "date" argument and is clamped to today. previousDay, nextDay and retry all lead
 * into load, which cancels any pending fetch and writes either the report or a mapped error into
 * the single state flow.
 */
package com.cytevel.delivery.rider.feature.earnings

import androidx.lifecycle.SavedStateHandle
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
class DailyReportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: ReportRepository,
    clock: Clock,
) : ViewModel() {

    /**
     * Today is read once at construction, so canGoNext stays tied to the day the ViewModel was
     * created, even after midnight passes.
     */
    private val today = LocalDate.now(clock)

    /**
     * A missing or unparseable "date" falls back to today, and a future date, such as today plus 3
     * days, is clamped to today.
     */
    private val initial: LocalDate =
        savedStateHandle.get<String>("date")?.let { raw ->
            runCatching { LocalDate.parse(raw) }.getOrNull()
        }?.coerceAtMost(today)
            ?: today

    private val _uiState = MutableStateFlow(DailyReportUiState(date = initial, today = today))
    val uiState: StateFlow<DailyReportUiState> = _uiState.asStateFlow()

    private var loading: Job? = null

    init {
        load()
    }

    fun previousDay() = show(_uiState.value.date.minusDays(1))

    fun nextDay() {
        if (!_uiState.value.canGoNext) return
        show(_uiState.value.date.plusDays(1))
    }

    fun retry() = load()

    private fun show(date: LocalDate) {
        // Clears the old report so the previous day's figures never show under the new date while
        // it loads.
        _uiState.update { it.copy(date = date, report = null, isLoading = true, error = null) }
        load()
    }

    /**
     * Fetches the day currently held by the state, so a retry stays on the
     * day on screen. Any earlier fetch is cancelled first.
     */
    private fun load() {
        // Cancelling first stops a slow earlier response from overwriting the state for a newer
        // day.
        loading?.cancel()
        val date = _uiState.value.date
        _uiState.update { it.copy(isLoading = true, error = null) }

        loading = viewModelScope.launch {
            when (val result = repository.dailyReport(date)) {
                is AppResult.Success -> _uiState.update {
                    it.copy(report = result.data, isLoading = false)
                }

                is AppResult.Failure -> _uiState.update {
                    it.copy(isLoading = false, error = ErrorMessageMapper.toUiText(result.error))
                }
            }
        }
    }
}
