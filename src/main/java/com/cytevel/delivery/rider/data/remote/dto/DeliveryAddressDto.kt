/*
 * Delivery address text, area, note, recipient and phone with optional coordinates; every field
 * defaults to null, so an empty object decodes.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddressDto(
    val address: String? = null,
    val subdistrict: String? = null,
    val district: String? = null,
    val note: String? = null,
    @SerialName("recipient_name") val recipientName: String? = null,
    val phone: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
