package com.cytevel.delivery.rider.core.network.auth

import com.cytevel.delivery.rider.core.database.CachedPayloadDao
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.core.datastore.SessionStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Lifecycle of the signed-in session.
 *
 * [end] always clears the local session and the cached payloads ([CachedPayloadDao.clear]),
 * so the previous user's cached screens do not stay on the device.
 */
@Singleton
class SessionManager @Inject constructor(
    private val sessionStore: SessionStore,
    private val cacheDao: CachedPayloadDao,
) {
    /**
     * The session ended although the rider never asked to log out. Fires for
     * [SessionEndReason.EXPIRED], [SessionEndReason.REVOKED] and
     * [SessionEndReason.ACCOUNT_INACTIVE], never for [SessionEndReason.LOGGED_OUT].
     * The channel is conflated, so the latest event raised before anyone collects it is kept.
     */
    private val _events = Channel<SessionEndReason>(Channel.CONFLATED)
    val endedUnexpectedly: Flow<SessionEndReason> = _events.receiveAsFlow()

    suspend fun start(session: Session) {
        sessionStore.save(session)
    }

    suspend fun update(session: Session) {
        sessionStore.save(session)
    }

    suspend fun end(reason: SessionEndReason) {
        // Read before clearing, so an end call that finds no session raises no event.
        val hadSession = sessionStore.current() != null
        sessionStore.clear()
        // Runs for every reason, including LOGGED_OUT.
        cacheDao.clear()
        if (hadSession && reason != SessionEndReason.LOGGED_OUT) {
            // Never suspends on a conflated channel; a reason that has not been collected yet is
            // replaced.
            _events.trySend(reason)
        }
    }
}
