/*
 * Fetches the rider's active orders and uploads batches of location points through RiderApi. Each
 * call is wrapped by ApiCaller.data into an AppResult. On success, order DTOs become
 * ActiveOrderRef values, with the status parsed by OrderStatus.from, and domain points are
 * converted to DTOs by a private extension. Failures are returned exactly as received.
 */
package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.LocationPointDto
import com.cytevel.delivery.rider.data.remote.dto.ReportLocationRequestDto
import com.cytevel.delivery.rider.domain.model.ActiveOrderRef
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.cytevel.delivery.rider.domain.model.OrderStatus
import com.cytevel.delivery.rider.domain.repository.DeliveryTrackingRepository
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Composes the plugged [ApiCaller] outcome with DTO↔domain mapping into one
 * [AppResult]; this class only maps, failures pass through unchanged.
 */
@Singleton
class DeliveryTrackingRepositoryImpl @Inject constructor(
    private val api: RiderApi,
    private val apiCaller: ApiCaller,
) : DeliveryTrackingRepository {

    /**
     * The id and orderNumber are copied unchanged. An empty response list yields a Success holding
     * an empty list.
     */
    override suspend fun activeOrders(): AppResult<List<ActiveOrderRef>> =
        when (val result = apiCaller.data { api.activeOrders() }) {
            is AppResult.Success -> AppResult.Success(
                result.data.map { ActiveOrderRef(it.id, it.orderNumber, OrderStatus.from(it.status)) },
            )
            is AppResult.Failure -> result
        }

    /**
     * All points go out in a single request, and the response payload is discarded, so success
     * reduces to Unit.
     */
    override suspend fun report(points: List<LocationPoint>): AppResult<Unit> =
        when (val result = apiCaller.data { api.reportLocation(ReportLocationRequestDto(points = points.map { it.toDto() })) }) {
            is AppResult.Success -> AppResult.Success(Unit)
            is AppResult.Failure -> result
        }

    /**
     * A negative speed becomes null and is not sent. Bearings of exactly 0 and 360 are kept.
     * recordedAt takes the device's default zone offset when formatted.
     */
    private fun LocationPoint.toDto(): LocationPointDto = LocationPointDto(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracyMeters,
        /** An out-of-range (outside 0..360) bearing is dropped rather than sent. */
        heading = bearing?.takeIf { it in 0f..360f },
        speed = speedMetersPerSecond?.takeIf { it >= 0f },
        recordedAt = ISO.format(recordedAt.atZone(ZoneId.systemDefault())),
    )

    /**
     * DateTimeFormatter is immutable, so this single instance can serve every conversion.
     */
    private companion object {
        /** Always emits an offset (Z or +05:30) after the local date-time. */
        val ISO: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
