/*
 * Same shape as ServiceAreaOptionDto: required id, optional name and code.
 */
package com.cytevel.delivery.rider.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServiceAreaRefDto(
    val id: String,
    val name: String? = null,
    val code: String? = null,
)
