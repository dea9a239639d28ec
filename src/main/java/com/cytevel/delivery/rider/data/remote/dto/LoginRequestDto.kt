/*
 * Serializable login credentials with an optional device name that defaults to null.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val login: String,
    val password: String,
    @SerialName("device_name") val deviceName: String? = null
)
