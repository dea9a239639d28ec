/*
 * Customer name and phone; either may be missing and decodes to null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderCustomerDto(
    val name: String? = null,
    val phone: String? = null,
)
