package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.domain.model.GeoPoint

/** A navigation hand-off: the destination point, plus an optional link to open. */
data class NavigationRequest(
    val destination: GeoPoint?,
    val url: String?,
)
