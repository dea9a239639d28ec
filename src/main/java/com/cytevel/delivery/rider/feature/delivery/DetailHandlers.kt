package com.cytevel.delivery.rider.feature.delivery

import com.cytevel.delivery.rider.domain.model.DeliveryAction

/**
 * کلبک‌های Job Detail رو یکجا تو یه شیء واحد جمع می‌کنه.
 */
class DetailHandlers(
    val onRefresh: () -> Unit,
    val onAction: (DeliveryAction) -> Unit,
    val onNavigate: (Boolean) -> Unit,
    val onCall: (String) -> Unit,
)
