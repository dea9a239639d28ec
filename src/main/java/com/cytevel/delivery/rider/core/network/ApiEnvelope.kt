package com.cytevel.delivery.rider.core.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The API's success body: `{"success":true,"message":null,"data":<T>,"meta":{…}}`. */
@Serializable
data class ApiEnvelope<T>(
    val success: Boolean = false,
    val message: String? = null,
    val data: T? = null,
    val meta: PageMeta? = null,
)

/** Paging meta of list endpoints: current_page, last_page, per_page, total, has_next_page. */
@Serializable
data class PageMeta(
    @SerialName("current_page") val currentPage: Int? = null,
    @SerialName("last_page") val lastPage: Int? = null,
    @SerialName("per_page") val perPage: Int? = null,
    val total: Int? = null,
    @SerialName("has_next_page") val hasNextPage: Boolean? = null,
)
