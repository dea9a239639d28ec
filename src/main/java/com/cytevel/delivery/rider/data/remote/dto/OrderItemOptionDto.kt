/*
 * Serializable item option; group and name decode to null when absent.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemOptionDto(
    val group: String? = null,
    val name: String? = null
)
