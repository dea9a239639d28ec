package com.cytevel.delivery.rider.domain.model

/** Restaurant name and address plus a map coordinate. */
data class JobRestaurant(
    val name: String,
    val address: String?,
    val location: GeoPoint?,
)
