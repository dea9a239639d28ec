package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.ActiveOrderRef
import com.cytevel.delivery.rider.domain.model.LocationPoint

/**
 * A batch upload yields one AppResult, with no per-point outcome.
 */
interface DeliveryTrackingRepository {
    /** The rider's own in-flight orders. */
    suspend fun activeOrders(): AppResult<List<ActiveOrderRef>>

    /** Uploads a batch of location fixes. */
    suspend fun report(points: List<LocationPoint>): AppResult<Unit>
}
