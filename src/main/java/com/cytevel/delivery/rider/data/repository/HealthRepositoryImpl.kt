package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.remote.api.HealthApi
import com.cytevel.delivery.rider.domain.model.HealthStatus
import com.cytevel.delivery.rider.domain.repository.HealthRepository
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * A measured reachability round trip. The status comes from a decoded `data` payload, and only
 * "ok" (case-insensitive) reads as healthy; any other status fails with HTTP 503
 * "service_unhealthy". Failures pass through unchanged.
 */
class HealthRepositoryImpl @Inject constructor(
    private val api: HealthApi,
    private val apiCaller: ApiCaller,
) : HealthRepository {
    override suspend fun check(): AppResult<HealthStatus> {
        // The clock starts before apiCaller, so latency covers everything that call does, not only
        // the network hop.
        val startedAtNanos = System.nanoTime()
        return when (val result = apiCaller.data { api.health() }) {
            is AppResult.Failure -> result
            is AppResult.Success -> {
                // nanoTime is monotonic, so wall-clock changes cannot skew latency. Integer
                // division truncates, so 1_999_999 ns gives 1 ms.
                val latencyMs = (System.nanoTime() - startedAtNanos) / 1_000_000
                if (result.data.status.equals("ok", ignoreCase = true)) {
                    AppResult.Success(result.data.toDomain(latencyMs))
                } else {
                    // An unhealthy reply becomes a failure, so its measured latency is discarded.
                    AppResult.Failure(
                        AppError.Http(HttpURLConnection.HTTP_UNAVAILABLE, "service_unhealthy"),
                    )
                }
            }
        }
    }
}
