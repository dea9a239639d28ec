package com.cytevel.delivery.rider.core.network

import com.cytevel.delivery.rider.core.utils.LocaleProvider
import com.cytevel.delivery.rider.core.utils.apiLanguage
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/** Asks for JSON in the API language ([LocaleProvider.apiLanguage]) on every request. */
class DefaultHeadersInterceptor @Inject constructor(
    private val localeProvider: LocaleProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", localeProvider.apiLanguage())
                .build(),
        )
}
