/*
 * Holds the rider's offers, active jobs and open-jobs feed as StateFlows, with refresh and action
 * calls beside them. clear is the only call here that does not suspend.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.ActiveJob
import com.cytevel.delivery.rider.domain.model.JobOffer
import com.cytevel.delivery.rider.domain.model.OpenJobs
import com.cytevel.delivery.rider.domain.model.RiderDashboard
import kotlinx.coroutines.flow.StateFlow

interface JobRepository {
    val offers: StateFlow<List<JobOffer>>
    val activeJobs: StateFlow<List<ActiveJob>>
    /**
     * Nullable, unlike the two list flows.
     */
    val openJobs: StateFlow<OpenJobs?>

    suspend fun dashboard(): AppResult<RiderDashboard>

    suspend fun refreshOffers(): AppResult<List<JobOffer>>

    /** Single-offer detail. */
    suspend fun offer(assignmentId: String): AppResult<JobOffer>

    /**
     * accept and reject act on assignment ids, while claim takes an order id.
     */
    suspend fun accept(assignmentId: String): AppResult<Unit>

    /**
     * The rejection reason is optional.
     */
    suspend fun reject(assignmentId: String, reason: String?): AppResult<Unit>

    /** Claims an unassigned order. */
    suspend fun claim(orderId: String): AppResult<Unit>

    suspend fun refreshActive(): AppResult<List<ActiveJob>>

    /** Feed of available open jobs. */
    suspend fun refreshOpenJobs(): AppResult<OpenJobs>

    fun clear()
}
