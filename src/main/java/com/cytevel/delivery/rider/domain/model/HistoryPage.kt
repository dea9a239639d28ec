/*
 * Holds one page of history jobs, its page number and whether a further page follows.
 */
package com.cytevel.delivery.rider.domain.model

data class HistoryPage(
    val jobs: List<HistoryJob>,
    val page: Int,
    val hasNext: Boolean,
)
