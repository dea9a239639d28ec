/*
 * Reads and moves forward one order's delivery by order id. A route call may succeed with null, so
 * success does not mean a route exists.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.CompleteDeliveryForm
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.JobRoute

interface DeliveryRepository {
    suspend fun detail(orderId: String): AppResult<JobDetail>

    /**
     * Gives no AppResult, so a missing detail shows only as null.
     */
    suspend fun cachedDetail(orderId: String): JobDetail?

    suspend fun route(orderId: String): AppResult<JobRoute?>

    suspend fun advance(orderId: String, action: DeliveryAction): AppResult<JobDetail>

    suspend fun complete(orderId: String, form: CompleteDeliveryForm): AppResult<JobDetail>
}
