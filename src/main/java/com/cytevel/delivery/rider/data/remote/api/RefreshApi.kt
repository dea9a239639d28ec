/*
 * Holds the single refresh call in its own interface, apart from AuthApi.
 */
package com.cytevel.delivery.rider.data.remote.api

import com.cytevel.delivery.rider.core.network.ApiEnvelope
import com.cytevel.delivery.rider.data.remote.dto.TokenDto
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST

/** Token refresh endpoint; the bearer is passed explicitly. */
interface RefreshApi {
    /**
     * The header value is sent verbatim, so the caller must include any scheme prefix; a
     * successful reply carries a new TokenDto.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Header("Authorization") bearer: String): Response<ApiEnvelope<TokenDto>>
}
