package com.cytevel.delivery.rider.data.mapper

import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.Validators
import com.cytevel.delivery.rider.data.remote.dto.RegisterOptionsDto
import com.cytevel.delivery.rider.data.remote.dto.RiderDto
import com.cytevel.delivery.rider.data.remote.dto.RiderProfileMetaDto
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RegisterOptions
import com.cytevel.delivery.rider.domain.model.RiderAccountStatus
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.model.ServiceAreaRef
import com.cytevel.delivery.rider.domain.model.VehicleType
import com.cytevel.delivery.rider.domain.model.VehicleTypeOption

/** Project the rider profile plus its meta (location interval, realtime channels) into one domain model. */
fun RiderDto.toDomain(meta: RiderProfileMetaDto?): RiderProfile = RiderProfile(
    id = id,
    userId = userId ?: user?.id,
    code = code,
    name = user?.name ?: "",
    phone = user?.phone?.takeIf { it.isNotBlank() },
    email = user?.email?.takeIf { it.isNotBlank() },
    avatarUrl = user?.avatarUrl,
    serviceArea = serviceArea?.let { ServiceAreaRef(it.id, it.name ?: it.code ?: it.id) },
    vehicleType = VehicleType.from(vehicleType),
    vehiclePlate = vehiclePlate?.takeIf { it.isNotBlank() },
    licenseNo = licenseNo?.takeIf { it.isNotBlank() },
    idCardVerifiedAt = DateTimeFormatting.parse(idCardVerifiedAt),
    status = RiderAccountStatus.from(status),
    availability = Availability.from(availability),
    canAcceptJobs = canAcceptJobs,
    rating = rating,
    ratingCount = ratingCount,
    totalDeliveries = totalDeliveries,
    totalEarnings = totalEarnings?.toBigDecimalOrNull(),
    maxConcurrentOrders = maxConcurrentOrders,
    locationIntervalSeconds = (meta?.locationIntervalSeconds ?: RiderProfile.DEFAULT_LOCATION_INTERVAL_SECONDS).coerceAtLeast(5),
    realtimeChannels = meta?.realtimeChannels ?: emptyList(),
)

/** Project the registration reference lists (areas + vehicle types) + password rules. */
fun RegisterOptionsDto.toDomain(): RegisterOptions = RegisterOptions(
    serviceAreas = serviceAreas.map { ServiceAreaRef(it.id, it.name ?: it.code ?: it.id) },
    vehicleTypes = vehicleTypes.mapNotNull { v ->
        VehicleType.from(v.value)?.let { VehicleTypeOption(it, v.label ?: v.value) }
    },
    passwordMinLength = passwordRules?.minLength ?: Validators.PASSWORD_MIN_LENGTH,
)
