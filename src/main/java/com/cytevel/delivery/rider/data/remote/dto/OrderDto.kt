/*
 * Holds one order as the remote JSON API sends it, decoded by kotlinx.serialization into nested
 * restaurant, customer, address, item and pricing objects.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; any other absent key decodes to null, an empty list or an empty map.
 * SerialName maps snake_case JSON keys onto these properties, and timestamps may hold null values.
 */
@Serializable
data class OrderDto(
    val id: String,
    @SerialName("order_number") val orderNumber: String? = null,
    val status: String? = null,
    @SerialName("status_label") val statusLabel: String? = null,
    @SerialName("payment_status") val paymentStatus: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("payment_method_label") val paymentMethodLabel: String? = null,
    val restaurant: OrderRestaurantDto? = null,
    val customer: OrderCustomerDto? = null,
    @SerialName("delivery_address") val deliveryAddress: DeliveryAddressDto? = null,
    val items: List<OrderItemDto> = emptyList(),
    val pricing: OrderPricingDto? = null,
    @SerialName("customer_note") val customerNote: String? = null,
    @SerialName("available_actions") val availableActions: List<String> = emptyList(),
    val timestamps: Map<String, String?> = emptyMap(),
    @SerialName("delivery_proof_url") val deliveryProofUrl: String? = null,
    @SerialName("cancel_reason") val cancelReason: String? = null,
)
