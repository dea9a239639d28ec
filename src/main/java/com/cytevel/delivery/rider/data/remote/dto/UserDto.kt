/*
 * User with a required id and name; contact fields, avatar and locale default to null, and roles
 * and permissions to empty lists when absent.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: String,
    val name: String,
    val email: String? = null,
    val phone: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val locale: String? = null,
    val roles: List<String> = emptyList(),
    val permissions: List<String> = emptyList(),
)
