package com.cytevel.delivery.rider.domain.model

/** A latitude/longitude pair in degrees. */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
