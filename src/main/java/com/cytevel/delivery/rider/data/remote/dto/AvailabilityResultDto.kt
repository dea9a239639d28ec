/*
 * The availability string may be absent and decodes to null; can_accept_jobs defaults to false
 * when missing.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityResultDto(
    val availability: String? = null,
    @SerialName("can_accept_jobs") val canAcceptJobs: Boolean = false,
)
