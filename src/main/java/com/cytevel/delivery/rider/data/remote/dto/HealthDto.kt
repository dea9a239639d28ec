/*
 * Status and metadata reported by the server; all fields are optional, and supported_locales
 * decodes to an empty list when missing.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HealthDto(
    val status: String? = null,
    val app: String? = null,
    val env: String? = null,
    val version: String? = null,
    val locale: String? = null,
    @SerialName("supported_locales") val supportedLocales: List<String> = emptyList(),
    val time: String? = null,
)
