package com.cytevel.delivery.rider.core.network.auth

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toSession
import com.cytevel.delivery.rider.data.remote.api.RefreshApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reactively refreshes the access token after a 401.
 *
 * Concurrent 401s serialise behind one [Mutex]: the first caller refreshes and
 * persists; the rest see a changed stored token and reuse it. A terminal refresh
 * failure (401..403) ends the session; a transient one leaves tokens in place.
 * All outcomes are data ([AppResult]) — no throw for control flow.
 */
@Singleton
class TokenRefresher @Inject constructor(
    private val sessionStore: SessionStore,
    private val sessionManager: SessionManager,
    private val api: RefreshApi,
    private val apiCaller: ApiCaller,
) {
    private val mutex = Mutex()

    /**
     * Returns a new access token, or null when it cannot be obtained. The
     * stored session is read inside the lock, so a queued caller sees the
     * freshly persisted token of the one it waited behind.
     */
    suspend fun refresh(expiredToken: String): String? = mutex.withLock {
        // With no stored session there is nothing to refresh, so the caller gets null without a
        // network call.
        val current = sessionStore.current() ?: return null
        // Someone else already refreshed while we waited on the lock.
        if (current.accessToken != expiredToken) return current.accessToken

        // The expired access token itself is the credential for the refresh request.
        return when (val result = apiCaller.data { api.refresh("Bearer $expiredToken") }) {
            is AppResult.Success -> {
                val refreshed = result.data.toSession()
                // Stored before the lock is released, so callers queued on the same expired token
                // take the early return above instead of refreshing again.
                sessionManager.update(refreshed)
                refreshed.accessToken
            }
            is AppResult.Failure -> {
                val error = result.error
                // Only a genuine auth refusal kills the session. 5xx/timeout
                // leave it intact.
                if (error is AppError.Http && error.status in 401 until 404) {
                    // The range is 401, 402 and 403 only. Any code other than the two listed ends
                    // the session as EXPIRED.
                    val reason = when (error.code) {
                        "account_inactive" -> SessionEndReason.ACCOUNT_INACTIVE
                        "token_revoked" -> SessionEndReason.REVOKED
                        else -> SessionEndReason.EXPIRED
                    }
                    sessionManager.end(reason)
                }
                // After a transient failure the tokens stay stored, so the next 401 tries another
                // refresh.
                null
            }
        }
    }
}
