package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.domain.model.DeliveryAction

/**
 * Gathers the Job Detail callbacks into one object.
 */
class DetailHandlers(
    val onRefresh: () -> Unit,
    val onAction: (DeliveryAction) -> Unit,
    val onNavigate: (Boolean) -> Unit,
    val onCall: (String) -> Unit,
)
