/*
 * Loads one history job when the view model is created and exposes it to the UI as read-only
 * state. A coroutine fetches the job for the order id and stores it, then sets the loaded flag. A
 * null job with loaded true therefore means the repository returned no job for this order.
 */
package com.cytevel.delivery.rider.feature.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytevel.delivery.rider.domain.model.HistoryJob
import com.cytevel.delivery.rider.domain.repository.ReportRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The detail of one history job, loaded from the repository by orderId. */
@HiltViewModel
class HistoryDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: ReportRepository,
) : ViewModel() {

    /**
     * Throws during construction if the navigation arguments carry no "orderId".
     */
    private val orderId: String = requireNotNull(savedStateHandle["orderId"])

    private val _job = MutableStateFlow<HistoryJob?>(null)
    val job: StateFlow<HistoryJob?> = _job.asStateFlow()

    private val _loaded = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = _loaded.asStateFlow()

    init {
        viewModelScope.launch {
            _job.value = repository.historyJob(orderId)
            // Set after the job, so observers never see loaded true before the result.
            _loaded.value = true
        }
    }
}
