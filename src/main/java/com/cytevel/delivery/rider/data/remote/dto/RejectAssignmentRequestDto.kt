/*
 * Serializable request body holding one optional reason string, null unless given.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RejectAssignmentRequestDto(
    val reason: String? = null,
)
