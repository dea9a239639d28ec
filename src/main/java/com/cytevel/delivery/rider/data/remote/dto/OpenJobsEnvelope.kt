/*
 * Open-jobs response wrapper; missing fields decode as false, an empty list, or null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OpenJobsEnvelope(
    val success: Boolean = false,
    val data: List<OpenJobDto> = emptyList(),
    val meta: OpenJobsMetaDto? = null,
)
