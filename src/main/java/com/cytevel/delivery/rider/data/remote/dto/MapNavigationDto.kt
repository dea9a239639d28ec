package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation URLs to each leg's target. */
@Serializable
data class MapNavigationDto(
    @SerialName("to_restaurant") val toRestaurant: String? = null,
    @SerialName("to_dropoff") val toDropoff: String? = null,
)
