package com.cytevel.delivery.rider.core.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * [SessionStore] in the "session" Preferences DataStore. The access token is stored encrypted
 * through [TokenCipher]; a token that no longer decrypts reads as no session.
 */
@Singleton
class DataStoreSessionStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val cipher: TokenCipher,
) : SessionStore {

    private val stored: Flow<Session?> = dataStore.data
        .catch { e -> if (e is IOException) emit(emptyPreferences()) else throw e }
        .map { it.toSession() }

    override val session: StateFlow<Session?> =
        stored.stateIn(CoroutineScope(SupervisorJob() + Dispatchers.IO), SharingStarted.Eagerly, null)

    override suspend fun current(): Session? = stored.first()

    override fun accessTokenBlocking(): String? = runBlocking { current()?.accessToken }

    override suspend fun save(session: Session) {
        dataStore.edit {
            it[KEY_TOKEN] = cipher.encrypt(session.accessToken)
            it[KEY_EXPIRES_AT] = session.expiresAt.toEpochMilli()
            it[KEY_USER_ID] = session.userId
        }
    }

    override suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    private fun Preferences.toSession(): Session? {
        val token = this[KEY_TOKEN]?.let { runCatching { cipher.decrypt(it) }.getOrNull() } ?: return null
        return Session(
            accessToken = token,
            expiresAt = Instant.ofEpochMilli(this[KEY_EXPIRES_AT] ?: 0L),
            userId = this[KEY_USER_ID] ?: return null,
        )
    }

    private companion object {
        val KEY_TOKEN = stringPreferencesKey("access_token")
        val KEY_EXPIRES_AT = longPreferencesKey("expires_at")
        val KEY_USER_ID = stringPreferencesKey("user_id")
    }
}
