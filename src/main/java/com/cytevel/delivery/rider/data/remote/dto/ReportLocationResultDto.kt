/*
 * Serializable response whose missing fields decode to zero accepted and a null order_id.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReportLocationResultDto(
    val accepted: Int = 0,
    @SerialName("order_id") val orderId: String? = null,
)
