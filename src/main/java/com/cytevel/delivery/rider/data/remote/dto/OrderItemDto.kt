/*
 * Serializable order line; absent fields default to quantity 1, no options, and null name and
 * note.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemDto(
    val name: String? = null,
    val quantity: Int = 1,
    val note: String? = null,
    val options: List<OrderItemOptionDto> = emptyList()
)
