/*
 * Models a rider record decoded from JSON with kotlinx.serialization, mapping snake_case keys to
 * Kotlin properties through SerialName and nesting user, service-area and location objects. Only
 * id is required; every other property has a default.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is absent, its default applies: canAcceptJobs is false, rating and counts are zero,
 * and maxConcurrentOrders is 1. totalEarnings stays a String.
 */
@Serializable
data class RiderDto(
    val id: String,
    @SerialName("user_id") val userId: String? = null,
    val code: String? = null,
    val user: RiderUserDto? = null,
    @SerialName("service_area_id") val serviceAreaId: String? = null,
    @SerialName("service_area") val serviceArea: ServiceAreaRefDto? = null,
    @SerialName("vehicle_type") val vehicleType: String? = null,
    @SerialName("vehicle_plate") val vehiclePlate: String? = null,
    @SerialName("license_no") val licenseNo: String? = null,
    @SerialName("id_card_verified_at") val idCardVerifiedAt: String? = null,
    val status: String? = null,
    val availability: String? = null,
    @SerialName("can_accept_jobs") val canAcceptJobs: Boolean = false,
    @SerialName("current_location") val currentLocation: CurrentLocationDto? = null,
    val rating: Double = 0.0,
    @SerialName("rating_count") val ratingCount: Int = 0,
    @SerialName("total_deliveries") val totalDeliveries: Int = 0,
    @SerialName("total_earnings") val totalEarnings: String? = null,
    @SerialName("max_concurrent_orders") val maxConcurrentOrders: Int = 1,
)
