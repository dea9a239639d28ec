/*
 * Holds server password rules; when "min_length" is missing, decoding falls back to the local
 * Validators minimum length.
 */
package com.cytevel.delivery.rider.data.remote.dto

import com.cytevel.delivery.rider.core.utils.Validators
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordRulesDto(
    @SerialName("min_length") val minLength: Int = Validators.PASSWORD_MIN_LENGTH,
)
