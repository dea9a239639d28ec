package com.cytevel.delivery.rider.core.network

import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.auth.withBearer
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds `Authorization: Bearer <token>` while a session exists. A request that already carries an
 * Authorization header (AuthApi.logoutWithToken, RefreshApi.refresh) keeps its own.
 */
class AuthInterceptor @Inject constructor(
    private val sessionStore: SessionStore,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        val token = sessionStore.accessTokenBlocking() ?: return chain.proceed(request)
        return chain.proceed(request.withBearer(token))
    }
}
