/*
 * Both flags are nullable rather than defaulted to false, so a missing key stays distinguishable
 * from false.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenJobsMetaDto(
    @SerialName("self_claim_enabled") val selfClaimEnabled: Boolean? = null,
    @SerialName("can_take_jobs") val canTakeJobs: Boolean? = null,
)
