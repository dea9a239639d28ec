/*
 * Declares the rider profile store: an observable profile, a cached read, refresh, availability
 * switching and vehicle updates, plus a clear call.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.model.VehicleType
import kotlinx.coroutines.flow.StateFlow

interface RiderRepository {
    val profile: StateFlow<RiderProfile?>

    suspend fun cachedProfile(): RiderProfile?

    suspend fun refreshProfile(): AppResult<RiderProfile>

    suspend fun setAvailability(target: Availability): AppResult<Availability>

    /**
     * plate is a non-null String even for types whose requiresPlate is false.
     */
    suspend fun updateVehicle(
        type: VehicleType,
        plate: String,
        licenseNo: String,
    ): AppResult<RiderProfile>

    fun clear()
}
