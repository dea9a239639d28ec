package com.cytevel.delivery.rider.domain.model

/** Where to drop off on the job screen — address, note and coordinates when known. */
data class JobDropoffDetail(
    val address: String?,
    val note: String?,
    val location: GeoPoint?,
)
