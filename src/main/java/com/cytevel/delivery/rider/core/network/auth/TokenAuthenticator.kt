package com.cytevel.delivery.rider.core.network.auth

import com.cytevel.delivery.rider.core.datastore.SessionStore
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp [Authenticator] that runs when a request comes back 401.
 *
 * Decision order:
 * 1. No Bearer token on the failed request -> give up.
 * 2. The request was already a retry -> give up.
 * 3. Another request already renewed the session past the failed token -> retry with the
 *    current token; no second refresh.
 * 4. Error code `token_expired` -> a single refresh attempt through [TokenRefresher]. On
 *    success, retry with the new token; on failure, give up. Any other code -> give up.
 */
class TokenAuthenticator @Inject constructor(
    private val sessionStore: SessionStore,
    private val refresher: Provider<TokenRefresher>,
    private val json: Json,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Requests sent without a Bearer token are not retried.
        val failedToken = response.request.bearerToken() ?: return null
        // At most one re-send: a response that already has a prior response is never retried.
        if (response.priorResponse != null) return null

        val current = sessionStore.accessTokenBlocking()
        // A null current token skips this retry, so the request can only be retried through a
        // refresh.
        if (current != null && current != failedToken) {
            // Another request already renewed the session, so this retries without a second
            // refresh.
            return response.request.withBearer(current)
        }

        // Only an expired token is refreshed; other codes (e.g. `token_revoked`) are left to
        // the invalidation interceptor.
        if (response.errorCode(json) != "token_expired") return null

        // A null result from the refresher means giving up, and OkHttp returns the 401 to the
        // caller.
        val renewed = runBlocking { refresher.get().refresh(failedToken) } ?: return null
        return response.request.withBearer(renewed)
    }
}
