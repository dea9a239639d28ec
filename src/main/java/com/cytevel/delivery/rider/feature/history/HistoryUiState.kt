/*
 * Immutable snapshot of the history list screen: the chosen range, the loaded jobs and paging
 * position, separate flags for first load, refresh and load-more, and an optional error. Its
 * defaults describe an initial load that is still running.
 */
package com.cytevel.delivery.rider.feature.history

import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.model.HistoryJob

data class HistoryUiState(
    val range: HistoryRange = HistoryRange.ALL,
    val jobs: List<HistoryJob> = emptyList(),
    val page: Int = 0,
    val hasNext: Boolean = false,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val error: UiText? = null,
    /** true when the items come from the cache. */
    val isCached: Boolean = false,
)
