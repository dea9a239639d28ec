/*
 * Exposes one suspending health check whose status or failure arrives wrapped in AppResult.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.HealthStatus

interface HealthRepository {
    suspend fun check(): AppResult<HealthStatus>
}
