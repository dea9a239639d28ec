/*
 * Declares the Retrofit suspend calls for the rider app: dashboard, assignment offers, open-job
 * claiming, order progress, availability, location, history, earnings, reports and profile. The
 * action calls put an assignment or order id into the path and return the updated AssignmentDto or
 * OrderDto. Most replies are wrapped in ApiEnvelope. The exceptions are openJobs and profile,
 * which return their own envelope types, so callers must unwrap those two separately.
 */
package com.cytevel.delivery.rider.data.remote.api

import com.cytevel.delivery.rider.core.network.ApiEnvelope
import com.cytevel.delivery.rider.data.remote.dto.AssignmentDto
import com.cytevel.delivery.rider.data.remote.dto.AvailabilityRequestDto
import com.cytevel.delivery.rider.data.remote.dto.AvailabilityResultDto
import com.cytevel.delivery.rider.data.remote.dto.CompleteDeliveryRequestDto
import com.cytevel.delivery.rider.data.remote.dto.DailyReportDto
import com.cytevel.delivery.rider.data.remote.dto.EarningsDto
import com.cytevel.delivery.rider.data.remote.dto.OpenJobsEnvelope
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.data.remote.dto.OrderMapDto
import com.cytevel.delivery.rider.data.remote.dto.RejectAssignmentRequestDto
import com.cytevel.delivery.rider.data.remote.dto.ReportLocationRequestDto
import com.cytevel.delivery.rider.data.remote.dto.ReportLocationResultDto
import com.cytevel.delivery.rider.data.remote.dto.RiderDashboardDto
import com.cytevel.delivery.rider.data.remote.dto.RiderDto
import com.cytevel.delivery.rider.data.remote.dto.RiderProfileEnvelope
import com.cytevel.delivery.rider.data.remote.dto.UpdateRiderProfileRequestDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** /rider endpoints for the rider mobile app. */
interface RiderApi {

    @GET("rider/dashboard")
    suspend fun dashboard(): Response<ApiEnvelope<RiderDashboardDto>>

    /**
     * Retrofit omits a null query value, so a null status sends no status filter. The defaults
     * apply to Kotlin callers, so assignments() sends only per_page=50.
     */
    @GET("rider/assignments")
    suspend fun assignments(
        @Query("status") status: String? = null,
        @Query("per_page") perPage: Int = 50,
    ): Response<ApiEnvelope<List<AssignmentDto>>>

    // Fetches one assignment's current state.
    @GET("rider/assignments/{id}")
    suspend fun assignment(@Path("id") id: String): Response<ApiEnvelope<AssignmentDto>>

    /**
     * Retrofit URL-encodes the id into the path segment, as it does for every Path parameter here.
     */
    @POST("rider/assignments/{id}/accept")
    suspend fun accept(@Path("id") id: String): Response<ApiEnvelope<AssignmentDto>>

    /**
     * Unlike accept, this call also posts a RejectAssignmentRequestDto body alongside the path id.
     */
    @POST("rider/assignments/{id}/reject")
    suspend fun reject(
        @Path("id") id: String,
        @Body body: RejectAssignmentRequestDto,
    ): Response<ApiEnvelope<AssignmentDto>>

    // --- Open jobs / claim ---
    @GET("rider/jobs/open")
    suspend fun openJobs(): Response<OpenJobsEnvelope>

    /**
     * This call takes an order id rather than an assignment id, yet it returns an AssignmentDto. A
     * claimed job therefore comes back in the same shape as an accepted offer.
     */
    @POST("rider/jobs/open/{orderId}/claim")
    suspend fun claim(@Path("orderId") orderId: String): Response<ApiEnvelope<AssignmentDto>>

    /**
     * No paging parameters are sent, so the whole list arrives in one envelope.
     */
    @GET("rider/orders/active")
    suspend fun activeOrders(): Response<ApiEnvelope<List<OrderDto>>>

    @GET("rider/orders/{id}")
    suspend fun order(@Path("id") id: String): Response<ApiEnvelope<OrderDto>>

    /**
     * Neither pickup nor startDelivery sends a body; the path id alone selects the order, and each
     * returns the updated OrderDto.
     */
    @POST("rider/orders/{id}/pickup")
    suspend fun pickup(@Path("id") id: String): Response<ApiEnvelope<OrderDto>>

    @POST("rider/orders/{id}/start-delivery")
    suspend fun startDelivery(@Path("id") id: String): Response<ApiEnvelope<OrderDto>>

    /**
     * This JSON form and completeWithProof post to the same path, so the caller picks one
     * according to whether a proof photo exists.
     */
    @POST("rider/orders/{id}/complete")
    suspend fun complete(
        @Path("id") id: String,
        @Body body: CompleteDeliveryRequestDto,
    ): Response<ApiEnvelope<OrderDto>>

    /**
     * Complete with a delivery photo — multipart instead of JSON, on the same
     * endpoint as [complete]:
     *
     * - [cashCollected] — the `cash_collected` form field.
     * - [note] — the note part.
     * - [proofImage] — the proof image part.
     */
    @Multipart
    @POST("rider/orders/{id}/complete")
    suspend fun completeWithProof(
        @Path("id") id: String,
        @Part("cash_collected") cashCollected: RequestBody,
        @Part note: MultipartBody.Part?,
        @Part proofImage: MultipartBody.Part,
    ): Response<ApiEnvelope<OrderDto>>

    /**
     * Availability changes are sent as a JSON body, and the reply is an AvailabilityResultDto
     * rather than the rider or dashboard.
     */
    @POST("rider/availability")
    suspend fun setAvailability(@Body body: AvailabilityRequestDto): Response<ApiEnvelope<AvailabilityResultDto>>

    /**
     * Each location report is a separate POST, and its reply is a ReportLocationResultDto.
     */
    @POST("rider/location")
    suspend fun reportLocation(@Body body: ReportLocationRequestDto): Response<ApiEnvelope<ReportLocationResultDto>>

    /**
     * Map data is fetched per order id and is separate from the OrderDto returned by order.
     */
    @GET("rider/orders/{id}/map")
    suspend fun orderMap(@Path("id") id: String): Response<ApiEnvelope<OrderMapDto>>

    /**
     * Unlike assignments, page and perPage have no defaults. For example, history(1, 20) sends
     * page=1&per_page=20, while a null from or to is left out.
     */
    @GET("rider/history")
    suspend fun history(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<ApiEnvelope<List<OrderDto>>>

    /**
     * groupBy is required, and the from and to bounds are omitted when they are null.
     */
    @GET("rider/earnings")
    suspend fun earnings(
        @Query("group_by") groupBy: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
    ): Response<ApiEnvelope<EarningsDto>>

    /**
     * The date is required and is passed as the raw string supplied by the caller.
     */
    @GET("rider/reports/daily")
    suspend fun dailyReport(@Query("date") date: String): Response<ApiEnvelope<DailyReportDto>>

    /**
     * The reply is a RiderProfileEnvelope rather than an ApiEnvelope, so reading the profile
     * unwraps differently from updateProfile below.
     */
    @GET("rider/profile")
    suspend fun profile(): Response<RiderProfileEnvelope>

    /**
     * This call reuses the rider/profile path with PUT, and its reply is the standard ApiEnvelope
     * holding a RiderDto.
     */
    @PUT("rider/profile")
    suspend fun updateProfile(@Body body: UpdateRiderProfileRequestDto): Response<ApiEnvelope<RiderDto>>
}
