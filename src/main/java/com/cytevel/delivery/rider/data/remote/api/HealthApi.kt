/*
 * Declares a single Retrofit GET on the health path whose envelope holds a HealthDto.
 */
package com.cytevel.delivery.rider.data.remote.api

import com.cytevel.delivery.rider.core.network.ApiEnvelope
import com.cytevel.delivery.rider.data.remote.dto.HealthDto
import retrofit2.Response
import retrofit2.http.GET

interface HealthApi {

    @GET("health")
    suspend fun health(): Response<ApiEnvelope<HealthDto>>
}
