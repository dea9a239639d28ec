/*
 * Server status details, mostly nullable, with a list of supported locales and a non-null latency
 * in milliseconds.
 */
package com.cytevel.delivery.rider.domain.model

import java.time.OffsetDateTime

data class HealthStatus(
    val appName: String?,
    val environment: String?,
    val apiVersion: String?,
    val serverLocale: String?,
    val supportedLocales: List<String>,
    val serverTime: OffsetDateTime?,
    val latencyMillis: Long,
)
