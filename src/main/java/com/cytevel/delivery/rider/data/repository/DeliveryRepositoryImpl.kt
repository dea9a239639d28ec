/*
 * Fetches order details and routes over the API, and runs the status changes (pick-up, start
 * delivery, complete). Each fetched or changed order is cached as its raw OrderDto under a
 * per-order key, so cachedDetail can rebuild a JobDetail offline. Every status change goes through
 * afterChange, which caches and maps the returned order and then refreshes the active job and the
 * rider profile. Failures from ApiCaller are passed on unchanged.
 */
package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.mapper.toJobDetail
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.CompleteDeliveryRequestDto
import com.cytevel.delivery.rider.data.remote.dto.OrderDto
import com.cytevel.delivery.rider.domain.model.CompleteDeliveryForm
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.JobRoute
import com.cytevel.delivery.rider.domain.repository.DeliveryRepository
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementation of [DeliveryRepository]
 */
@Singleton
class DeliveryRepositoryImpl @Inject constructor(
    private val api: RiderApi,
    private val apiCaller: ApiCaller,
    private val jobRepository: JobRepository,
    private val riderRepository: RiderRepository,
    private val cache: JsonCache,
): DeliveryRepository {

    /**
     * The raw DTO is cached before mapping, so a later cachedDetail call returns the same data. On
     * failure the cache is not touched.
     */
    override suspend fun detail(orderId: String): AppResult<JobDetail> =
        when (val result = apiCaller.data { api.order(orderId) }) {
            is AppResult.Success -> {
                cache.put(JsonCache.orderKey(orderId), OrderDto.serializer(), result.data)
                AppResult.Success(result.data.toJobDetail())
            }
            is AppResult.Failure -> result
        }

    /**
     * Reads only the cache, with no network call. Returns null when this order has never been
     * fetched or changed here.
     */
    override suspend fun cachedDetail(orderId: String): JobDetail? =
        cache.get(JsonCache.orderKey(orderId), OrderDto.serializer())?.toJobDetail()

    override suspend fun route(orderId: String): AppResult<JobRoute> =
        when (val result = apiCaller.data { api.orderMap(orderId) }) {
            is AppResult.Success -> AppResult.Success(result.data.toDomain())
            is AppResult.Failure -> result
        }

    override suspend fun advance(orderId: String, action: DeliveryAction): AppResult<JobDetail> =
        afterChange {
            // COMPLETE throws IllegalStateException from inside the call lambda. It escapes before
            // afterChange caches anything or refreshes the job and profile.
            when (action) {
                DeliveryAction.PICK_UP -> apiCaller.data { api.pickup(orderId) }
                DeliveryAction.START_DELIVERY -> apiCaller.data { api.startDelivery(orderId) }
                DeliveryAction.COMPLETE -> error("Use complete() — it needs the COD / proof form")
            }
        }

    override suspend fun complete(orderId: String, form: CompleteDeliveryForm): AppResult<JobDetail> =
        afterChange {
            // Trimmed, blank becomes null, and the result is capped at NOTE_MAX characters. For
            // example, "  left at door  " becomes "left at door", and "   " becomes null, so no
            // note is sent.
            val note = form.note?.trim()?.ifEmpty { null }?.take(NOTE_MAX)
            val proof = form.proof
            if (proof == null) {
                // No proof → plain request without multipart.
                apiCaller.data {
                    api.complete(
                        id = orderId,
                        body = CompleteDeliveryRequestDto(cashCollected = form.cashCollected, note = note),
                    )
                }
            } else {
                // The whole image byte array becomes the file part under "proof_image", using the
                // form's file name and MIME type.
                val proofPart = MultipartBody.Part.createFormData(
                    FIELD_PROOF,
                    proof.fileName,
                    proof.bytes.toRequestBody(proof.mimeType.toMediaType()),
                )
                apiCaller.data {
                    api.completeWithProof(
                        id = orderId,
                        cashCollected = (if (form.cashCollected) "1" else "0").toRequestBody(TEXT),
                        note = note?.let { MultipartBody.Part.createFormData(FIELD_NOTE, it) },
                        proofImage = proofPart,
                    )
                }
            }
        }

    /**
     * Status changes answer with the full updated Order — cache it and surface it straight away
     * instead of forcing a follow-up fetch. Afterwards the active job and the rider profile are
     * re-pulled before the result is returned.
     */
    private suspend fun afterChange(call: suspend () -> AppResult<OrderDto>): AppResult<JobDetail> {
        // The cache key comes from the id in the response, not from the orderId the caller passed.
        val result: AppResult<JobDetail> = when (val raw = call()) {
            is AppResult.Success -> {
                cache.put(JsonCache.orderKey(raw.data.id), OrderDto.serializer(), raw.data)
                AppResult.Success(raw.data.toJobDetail())
            }
            is AppResult.Failure -> raw
        }
        // These refreshes run on both success and failure, in this order, before the result is
        // returned.
        jobRepository.refreshActive()
        riderRepository.refreshProfile()
        return result
    }

    private companion object {
        const val FIELD_NOTE = "note"
        const val FIELD_PROOF = "proof_image"
        const val NOTE_MAX = 500
        val TEXT: MediaType = "text/plain".toMediaType()
    }
}
