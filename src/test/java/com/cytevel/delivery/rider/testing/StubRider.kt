package com.cytevel.delivery.rider.testing

import android.content.Context
import androidx.room.Room
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.CytevelDatabase
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.core.network.AuthInterceptor
import com.cytevel.delivery.rider.core.realtime.RealtimeClient
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.LoginRequestDto
import com.cytevel.delivery.rider.data.repository.JobRepositoryImpl
import com.cytevel.delivery.rider.data.repository.RiderRepositoryImpl
import com.cytevel.delivery.rider.di.NetworkModule
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import stubs.backend.StubBackend

/**
 * The app's own network, data and realtime classes against the stand-in backend, signed in as the
 * seeded approved rider (user 101, rider 201). The session is kept in memory.
 */
class StubRider(context: Context) : AutoCloseable {
    val backend = StubBackend().start()
    /**
     * A SupervisorJob keeps one failed child from cancelling the rest; close cancels the whole
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Both current and accessTokenBlocking read the same flow, so a save is seen at once by every
     * reader, including the AuthInterceptor below. clear sets it back to null.
     */
    val sessionStore = object : SessionStore {
        override val session = MutableStateFlow<Session?>(null)
        override suspend fun current() = session.value
        override fun accessTokenBlocking() = session.value?.accessToken
        override suspend fun save(session: Session) { this.session.value = session }
        override suspend fun clear() { session.value = null }
    }
    private val json = NetworkModule.provideJson()
    val caller = ApiCaller(json)
    private val db = Room.inMemoryDatabaseBuilder(context, CytevelDatabase::class.java).build()
    val cache = JsonCache(db.cachedPayloadDao(), json, Clock.systemUTC())
    val retrofit = run {
        mapOf(
            "rider.api.baseUrl" to backend.baseUrl, "rider.reverb.host" to backend.host, "rider.reverb.port" to "${backend.port}",
            "rider.reverb.scheme" to "http", "rider.reverb.key" to backend.appKey,
        ).forEach { (k, v) -> System.setProperty(k, v) }
        NetworkModule.provideRetrofit(OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore)).build(), json)
    }
    private val authApi = retrofit.create(AuthApi::class.java)
    val riders = RiderRepositoryImpl(retrofit.create(RiderApi::class.java), caller, cache)
    /**
     * Takes riders as well, so both repositories share one caller and cache.
     */
    val jobs = JobRepositoryImpl(retrofit.create(RiderApi::class.java), caller, riders, cache)
    val realtime = RealtimeClient(sessionStore, json, scope)

    /**
     * Runs after every property above is set. The cast throws if the login is not a Success, which
     * fails construction.
     */
    init {
        runBlocking {
            val token = (caller.data { authApi.login(LoginRequestDto("rider@example.com", "password1")) } as AppResult.Success).data
            sessionStore.save(Session(token.accessToken, Instant.now().plusSeconds(3600), token.user.id))
            riders.refreshProfile()
        }
    }

    override fun close() {
        realtime.disconnect()
        scope.cancel()
        backend.shutdown()
        db.close()
        listOf("rider.api.baseUrl", "rider.reverb.host", "rider.reverb.port", "rider.reverb.scheme", "rider.reverb.key").forEach(System::clearProperty)
    }
}

/** Waits up to [seconds] for [condition]. */
fun await(seconds: Long = 10, condition: () -> Boolean) {
    // Deadline in nanoseconds; the default 10 s gives 10_000_000_000.
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (!condition()) {
        // The condition is tested before the deadline, so a true condition returns at once, even
        // after time is up. Otherwise it polls every 50 ms and then fails with
        // IllegalStateException.
        check(System.nanoTime() < end) { "condition not met in $seconds s" }
        Thread.sleep(50)
    }
}
