/*
 * Serializable request body that wraps a list of location points sent together.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReportLocationRequestDto(
    val points: List<LocationPointDto>,
)
