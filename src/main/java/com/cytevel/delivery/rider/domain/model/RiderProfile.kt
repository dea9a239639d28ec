/*
 * Holds a read-only snapshot of one rider's account, vehicle, availability, statistics and
 * dispatch limits, with approval derived from the account status alone.
 */
package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal
import java.time.OffsetDateTime

data class RiderProfile(
    val id: String,
    val userId: String?,
    val code: String?,
    val name: String,
    val phone: String?,
    val email: String?,
    val avatarUrl: String?,
    val serviceArea: ServiceAreaRef?,
    val vehicleType: VehicleType?,
    val vehiclePlate: String?,
    val licenseNo: String?,
    val idCardVerifiedAt: OffsetDateTime?,
    val status: RiderAccountStatus,
    val availability: Availability,
    val canAcceptJobs: Boolean,
    val rating: Double,
    val ratingCount: Int,
    val totalDeliveries: Int,
    val totalEarnings: BigDecimal?,
    val maxConcurrentOrders: Int,
    val locationIntervalSeconds: Int,
    val realtimeChannels: List<String>,
) {
    /**
     * Only ACTIVE counts as approved; availability and canAcceptJobs do not affect it.
     */
    val isApproved: Boolean
        get() = status == RiderAccountStatus.ACTIVE

    companion object {
        /**
         * The constructor does not fall back to this value; callers must pass the interval
         * explicitly.
         */
        const val DEFAULT_LOCATION_INTERVAL_SECONDS = 60
    }
}
