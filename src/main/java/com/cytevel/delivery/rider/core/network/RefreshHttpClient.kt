package com.cytevel.delivery.rider.core.network

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the OkHttp client used for token refresh.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RefreshHttpClient
