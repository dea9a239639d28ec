package com.cytevel.delivery.rider.core.datastore

import kotlinx.coroutines.flow.StateFlow

/** Persists the signed-in [Session]. */
interface SessionStore {
    /** The stored session, or null while signed out. */
    val session: StateFlow<Session?>

    /** Reads the stored session. */
    suspend fun current(): Session?

    /** The stored access token, read blocking; for OkHttp's threads. */
    fun accessTokenBlocking(): String?

    suspend fun save(session: Session)

    suspend fun clear()
}
