/*
 * Wraps the rider report endpoints and turns their results into domain models. Each call goes
 * through ApiCaller, and a failure is passed back unchanged. History pages also fill an in-memory
 * map keyed by order id. The first unfiltered page is also stored in JsonCache as raw DTOs.
 * historyJob reads the map first and falls back to that cached page. The map is emptied whenever
 * the session's user id changes.
 */
package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.mapper.toHistoryJob
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.domain.model.DailyReport
import com.cytevel.delivery.rider.domain.model.Earnings
import com.cytevel.delivery.rider.domain.model.EarningsGrouping
import com.cytevel.delivery.rider.domain.model.HistoryJob
import com.cytevel.delivery.rider.domain.model.HistoryPage
import com.cytevel.delivery.rider.domain.repository.ReportRepository
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

@Singleton
class ReportRepositoryImpl @Inject constructor(
    private val api: RiderApi,
    private val apiCaller: ApiCaller,
    private val cache: JsonCache,
    sessionStore: SessionStore,
    scope: CoroutineScope,
) : ReportRepository {

    /**
     * Concurrent because the session coroutine may clear it while history() writes to it; a later
     * page with the same order id overwrites the earlier entry.
     */
    private val loaded = ConcurrentHashMap<String, HistoryJob>()

    init {
        // Forget loaded jobs whenever the signed-in user changes.
        scope.launch {
            // drop(1) skips the user id current when collection starts, so only a real switch (for
            // example "a" to "b", or "a" to null) clears the map.
            sessionStore.session
                .map { it?.userId }
                .distinctUntilChanged()
                .drop(1)
                .collect { clear() }
        }
    }

    override suspend fun earnings(
        grouping: EarningsGrouping, from: LocalDate?, to: LocalDate?,
    ): AppResult<Earnings> =
        when (val r = apiCaller.data { api.earnings(grouping.apiValue, from?.toString(), to?.toString()) }) {
            is AppResult.Success -> AppResult.Success(r.data.toDomain(grouping))
            is AppResult.Failure -> r
        }

    override suspend fun dailyReport(date: LocalDate): AppResult<DailyReport> =
        when (val r = apiCaller.data { api.dailyReport(date.toString()) }) {
            is AppResult.Success -> AppResult.Success(r.data.toDomain(date))
            is AppResult.Failure -> r
        }

    override suspend fun history(page: Int, from: LocalDate?, to: LocalDate?): AppResult<HistoryPage> {
        val result = apiCaller.envelope { api.history(page, PER_PAGE, from?.toString(), to?.toString()) }
        // Only the first unfiltered page is kept for offline use.
        if (result is AppResult.Success && page == 1 && from == null && to == null) {
            // An empty or null page still overwrites the cache with an empty list.
            cache.put("rider.history.first", ListSerializer(OrderDto.serializer()), result.data.data.orEmpty())
        }
        return when (result) {
            is AppResult.Success -> {
                val data = result.data
                val jobs = data.data.orEmpty().map { it.toHistoryJob() }
                jobs.forEach { loaded[it.orderId] = it }
                AppResult.Success(
                    HistoryPage(
                        jobs = jobs,
                        page = data.meta?.currentPage ?: page,
                        hasNext = data.meta?.hasNextPage == true,
                    ),
                )
            }
            is AppResult.Failure -> result
        }
    }

    override suspend fun cachedHistory(): List<HistoryJob> =
        cache.get("rider.history.first", ListSerializer(OrderDto.serializer())).orEmpty()
            .map { it.toHistoryJob() }

    /**
     * A job from page 3 is found only if that page was loaded since the last clear; the cache
     * fallback covers page 1 alone.
     */
    override suspend fun historyJob(orderId: String): HistoryJob? =
        loaded[orderId] ?: cachedHistory().firstOrNull { it.orderId == orderId }

    override fun clear() {
        loaded.clear()
    }

    private companion object {
        /**
         * Sent with every history request.
         */
        const val PER_PAGE = 20
    }
}
