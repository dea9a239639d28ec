package com.cytevel.delivery.rider.domain.model

/** Short dropoff info — district name and location when known. */
data class JobDropoff(
    val district: String?,
    val location: GeoPoint?,
)
