/*
 * Serializable body with a required cash_collected flag and an optional note, which is null when
 * the field is absent.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompleteDeliveryRequestDto(
    @SerialName("cash_collected") val cashCollected: Boolean,
    val note: String? = null,
)
