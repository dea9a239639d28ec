package com.cytevel.delivery.rider.data.mapper

import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.data.remote.dto.HealthDto
import com.cytevel.delivery.rider.domain.model.HealthStatus

/**
 * Maps the health payload to the typed [HealthStatus]. Latency is supplied
 * by the caller.
 */
fun HealthDto.toDomain(latencyMillis: Long): HealthStatus = HealthStatus(
    appName = app,
    environment = env,
    apiVersion = version,
    serverLocale = locale,
    supportedLocales = supportedLocales,
    serverTime = DateTimeFormatting.parse(time),
    latencyMillis = latencyMillis,
)
