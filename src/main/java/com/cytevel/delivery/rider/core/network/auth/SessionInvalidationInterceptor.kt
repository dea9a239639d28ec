package com.cytevel.delivery.rider.core.network.auth

import com.cytevel.delivery.rider.core.datastore.SessionStore
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reacts to 401 and 403 statuses returned to an authenticated request (requests without a
 * Bearer header are ignored).
 *
 * A 401 `token_revoked` ends the session as REVOKED, a 401 with one of [TERMINAL_401_CODES]
 * as EXPIRED and a 403 `account_inactive` as ACCOUNT_INACTIVE.
 *
 * Compare-and-clear: a response is only honoured while its Bearer token is still the current
 * session — a request that started before a new login must not tear down the new session.
 */
class SessionInvalidationInterceptor @Inject constructor(
    private val sessionStore: SessionStore,
    // Resolved lazily, only when a terminal response arrives.
    private val sessionManager: Provider<SessionManager>,
    private val json: Json,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Every other status goes back unchanged, without reading the body.
        if (response.code !in listOf(HTTP_UNAUTHORIZED, HTTP_FORBIDDEN)) return response

        // A request without a Bearer token never ends a session.
        val tokenUsed = response.request.bearerToken() ?: return response
        // The body is peeked, so the caller can still read the same response.
        val code = response.errorCode(json)
        val reason = when {
            response.code == HTTP_UNAUTHORIZED && code == "token_revoked" ->
                SessionEndReason.REVOKED
            response.code == HTTP_UNAUTHORIZED && code in TERMINAL_401_CODES ->
                SessionEndReason.EXPIRED
            response.code == HTTP_FORBIDDEN && code == "account_inactive" ->
                SessionEndReason.ACCOUNT_INACTIVE
            else -> return response
        }
        // A token changed by a login or refresh since this request was sent means the response is
        // stale, so the current session is kept.
        if (sessionStore.accessTokenBlocking() == tokenUsed) {
            // Blocks the OkHttp thread until the store and cached payloads are cleared.
            runBlocking { sessionManager.get().end(reason) }
        }
        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_FORBIDDEN = 403

        // 401 codes that end the session. A missing or any other code is ignored.
        val TERMINAL_401_CODES = setOf(
            "token_invalid",
            "token_blacklisted",
            "token_refresh_failed",
            "user_not_found",
            "unauthenticated",
        )
    }
}
