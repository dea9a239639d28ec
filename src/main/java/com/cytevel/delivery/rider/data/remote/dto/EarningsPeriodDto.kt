/*
 * One earnings row; period has no default, so decoding fails without it.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EarningsPeriodDto(
    val period: String,
    val deliveries: Int = 0,
    val earnings: String? = null,
)
