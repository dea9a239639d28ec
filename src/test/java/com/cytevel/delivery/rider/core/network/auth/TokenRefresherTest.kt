/*
 * Runs TokenRefresher against StubRider's backend and session store, with a SessionManager whose
 * cache DAO stores nothing. One expired token is renewed and then reused. A refusal for an
 * inactive user clears the session and reports ACCOUNT_INACTIVE. An unreachable backend returns
 * null but keeps the session, with no end reported.
 */
package com.cytevel.delivery.rider.core.network.auth

import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.database.CachedPayloadDao
import com.cytevel.delivery.rider.core.database.CachedPayloadEntity
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.data.remote.api.RefreshApi
import com.cytevel.delivery.rider.testing.StubRider
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefresherTest {
    @Test fun anExpiredTokenIsRefreshedOnceARefusalEndsTheSessionAndAnOutageKeepsIt() = StubRider(ApplicationProvider.getApplicationContext()).use { r ->
        val store = r.sessionStore
        // The DAO reads null and ignores writes and clears, so ending the session touches no real
        // cache.
        val manager = SessionManager(store, object : CachedPayloadDao {
            override suspend fun get(key: String): CachedPayloadEntity? = null
            override suspend fun upsert(entity: CachedPayloadEntity) {}
            override suspend fun clear() {}
        })
        val refresher = TokenRefresher(store, manager, r.retrofit.create(RefreshApi::class.java), r.caller)
        runBlocking {
            val expired = store.current()!!.accessToken
            r.backend.expireToken(expired)
            val renewed = refresher.refresh(expired)!!
            assertNotEquals(expired, renewed)
            // A caller queued on the same expired token takes the stored one; a second refresh would be refused.
            assertEquals(renewed, refresher.refresh(expired))
            // The renewed token is also the one saved in the store.
            assertEquals(renewed, store.current()?.accessToken)

            r.backend.expireToken(renewed)
            r.backend.users.getValue("101").active = false
            // The refusal returns null, empties the store and emits the end reason.
            assertNull(refresher.refresh(renewed))
            assertNull(store.current())
            assertEquals(SessionEndReason.ACCOUNT_INACTIVE, manager.endedUnexpectedly.first())

            // Saved afresh because the refusal above cleared the store.
            val session = Session(renewed, Instant.now(), "101")
            store.save(session)
            r.backend.shutdown()
            assertNull(refresher.refresh(renewed))
            assertEquals(session, store.current())
            // Waits 200 ms for an end reason; null means none was emitted.
            assertNull(withTimeoutOrNull(200) { manager.endedUnexpectedly.first() })
        }
    }
}
