/*
 * Name is required; email and phone are optional, defaulting to null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserProfileRequestDto(
    val name: String,
    val email: String? = null,
    val phone: String? = null,
)
