/*
 * Sends AuthApi calls through an OkHttp client carrying AuthInterceptor to a MockWebServer, then
 * reads the Authorization header the server received. It does this both with and without a session
 * in DataStoreSessionStore.
 */
package com.cytevel.delivery.rider.core.network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.cytevel.delivery.rider.core.datastore.DataStoreSessionStore
import com.cytevel.delivery.rider.core.datastore.KeystoreTokenCipher
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.di.NetworkModule
import com.cytevel.delivery.rider.stubs.SoftwareAndroidKeyStore
import java.io.File
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    @get:Rule val tmp = TemporaryFolder()
    private val server = MockWebServer().apply { start() }

    /**
     * Lazy because TemporaryFolder's root exists only once the rule has run, which happens after
     * property initialisers; the keystore is installed before the cipher is built.
     */
    private val store by lazy {
        SoftwareAndroidKeyStore.install()
        DataStoreSessionStore(
            PreferenceDataStoreFactory.create { File(tmp.root, "session.preferences_pb") },
            KeystoreTokenCipher(),
        )
    }
    /**
     * Also lazy, so the base URL property is set right before this Retrofit is built.
     */
    private val api by lazy {
        System.setProperty("rider.api.baseUrl", server.url("/api/v1/").toString())
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(store)).build()
        NetworkModule.provideRetrofit(client, NetworkModule.provideJson()).create(AuthApi::class.java)
    }

    @After fun stop() {
        server.shutdown()
        System.clearProperty("rider.api.baseUrl")
    }

    /**
     * Enqueues a success so the call completes; takeRequest then returns the recorded request, and
     * getHeader gives null when the header was absent.
     */
    private fun authorizationSent(call: suspend AuthApi.() -> Unit): String? {
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        runBlocking { api.call() }
        return server.takeRequest().getHeader("Authorization")
    }

    @Test fun noSessionSendsNoAuthorization() {
        // With nothing stored, the interceptor adds no header.
        assertNull(authorizationSent { logout() })
    }

    @Test fun storedTokenIsSentUnlessTheRequestHasItsOwn() {
        runBlocking { store.save(Session("stored", Instant.parse("2030-01-01T00:00:00Z"), "user-7")) }
        assertEquals("Bearer stored", authorizationSent { logout() })
        // A request that already carries its own Authorization keeps it over the stored token.
        assertEquals("Bearer issued", authorizationSent { logoutWithToken("Bearer issued") })
    }
}
