package com.cytevel.delivery.rider.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Error body, wire keys: `{"success":false,"message":..,"code":"<error_code>","errors":{field:[msgs]},"data":..}`. */
@Serializable
data class ApiErrorBody(
    val success: Boolean = false,
    val message: String? = null,
    @SerialName("code") val errorCode: String? = null,
    val errors: Map<String, List<String>> = emptyMap(),
    val data: JsonElement? = null,
)
