/*
 * Decodes a rider's map location; a missing location field becomes null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class MapRiderDto(
    val location: MapPointDto? = null,
)
