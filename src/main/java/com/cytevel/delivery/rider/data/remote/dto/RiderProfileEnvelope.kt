/*
 * Models a rider profile response; each field has a default, so keys missing from the JSON decode
 * as false or null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RiderProfileEnvelope(
    val success: Boolean = false,
    val message: String? = null,
    val data: RiderDto? = null,
    val meta: RiderProfileMetaDto? = null,
)
