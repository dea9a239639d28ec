/*
 * Declares the Retrofit suspend calls for login, registration, password, profile, avatar and
 * push-token operations under the auth path. Each call returns a Response that wraps an
 * ApiEnvelope. A non-2xx status therefore comes back as an unsuccessful Response rather than an
 * exception, while transport failures still throw. The paths have no leading slash, so Retrofit
 * resolves them against the base URL's own path. Login, registration and password change all
 * return a TokenDto. The profile and avatar calls return the updated UserDto.
 */
package com.cytevel.delivery.rider.data.remote.api

import com.cytevel.delivery.rider.core.network.ApiEnvelope
import com.cytevel.delivery.rider.data.remote.dto.ChangePasswordRequestDto
import com.cytevel.delivery.rider.data.remote.dto.DeviceTokenDeleteDto
import com.cytevel.delivery.rider.data.remote.dto.DeviceTokenRequestDto
import com.cytevel.delivery.rider.data.remote.dto.ForgotPasswordRequestDto
import com.cytevel.delivery.rider.data.remote.dto.LoginRequestDto
import com.cytevel.delivery.rider.data.remote.dto.RegisterOptionsDto
import com.cytevel.delivery.rider.data.remote.dto.RegisterRiderRequestDto
import com.cytevel.delivery.rider.data.remote.dto.TokenDto
import com.cytevel.delivery.rider.data.remote.dto.UpdateUserProfileRequestDto
import com.cytevel.delivery.rider.data.remote.dto.UserDto
import kotlinx.serialization.json.JsonElement
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/** /auth endpoints. */
interface AuthApi {

    /**
     * Callers must check isSuccessful and a non-null body before reading the TokenDto from the
     * envelope.
     */
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequestDto): Response<ApiEnvelope<TokenDto>>

    /**
     * The reply payload is left as a raw JsonElement, so no fixed shape is assumed for it.
     */
    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequestDto): Response<ApiEnvelope<JsonElement>>

    /**
     * This call adds no Authorization header of its own. logoutWithToken targets the same path
     * with a caller-supplied header instead.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<ApiEnvelope<JsonElement>>

    // Logout variant that sends an explicitly supplied bearer token.
    @POST("auth/logout")
    suspend fun logoutWithToken(
        @Header("Authorization") bearer: String,
    ): Response<ApiEnvelope<JsonElement>>

    /**
     * UserDto is also what updateProfile, uploadAvatar and deleteAvatar return, so one mapping can
     * serve all four replies.
     */
    @GET("auth/me")
    suspend fun me(): Response<ApiEnvelope<UserDto>>

    // Rider self-registration.
    @POST("auth/register/rider")
    suspend fun registerRider(
        @Body body: RegisterRiderRequestDto,
    ): Response<ApiEnvelope<TokenDto>>

    // Options for the rider registration form.
    @GET("auth/register/options")
    suspend fun registerOptions(): Response<ApiEnvelope<RegisterOptionsDto>>

    // Wire endpoint is `auth/profile`, NOT `auth/me`.
    @PUT("auth/profile")
    suspend fun updateProfile(
        @Body body: UpdateUserProfileRequestDto,
    ): Response<ApiEnvelope<UserDto>>

    // Password change; the response carries a token.
    @PUT("auth/password")
    suspend fun changePassword(
        @Body body: ChangePasswordRequestDto,
    ): Response<ApiEnvelope<TokenDto>>

    /**
     * The Part annotation carries no name, so Retrofit requires the MultipartBody.Part to carry
     * its own form-data name and filename headers.
     */
    @Multipart
    @POST("auth/avatar")
    suspend fun uploadAvatar(
        @Part avatar: MultipartBody.Part,
    ): Response<ApiEnvelope<UserDto>>

    // Removes the avatar; the envelope carries the updated user.
    @DELETE("auth/avatar")
    suspend fun deleteAvatar(): Response<ApiEnvelope<UserDto>>

    // Registers this device's push token.
    @POST("auth/device-tokens")
    suspend fun registerDevice(@Body body: DeviceTokenRequestDto): Response<ApiEnvelope<JsonElement>>

    // Removes one device's push token; DELETE with a request body.
    @HTTP(method = "DELETE", path = "auth/device-tokens", hasBody = true)
    suspend fun unregisterDevice(@Body body: DeviceTokenDeleteDto): Response<ApiEnvelope<JsonElement>>
}
