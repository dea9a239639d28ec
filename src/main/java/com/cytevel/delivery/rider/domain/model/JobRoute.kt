package com.cytevel.delivery.rider.domain.model

/**
 * Route points and navigation targets for the current leg; [distanceKm] is the
 * leg length.
 */
data class JobRoute(
    val restaurant: GeoPoint?,
    val dropoff: GeoPoint?,
    val riderLocation: GeoPoint?,
    val navigateToRestaurant: String?,
    val navigateToDropoff: String?,
    val distanceKm: Double?,
)
