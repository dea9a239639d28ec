/*
 * Restaurant name, address, phone and coordinates, all optional with null defaults, so partial
 * objects decode.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderRestaurantDto(
    val name: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
