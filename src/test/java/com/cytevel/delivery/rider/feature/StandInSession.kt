package com.cytevel.delivery.rider.feature

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.CytevelDatabase
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.datastore.DataStoreSessionStore
import com.cytevel.delivery.rider.core.datastore.KeystoreTokenCipher
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.core.network.AuthInterceptor
import com.cytevel.delivery.rider.data.mapper.toSession
import com.cytevel.delivery.rider.data.remote.dto.LoginRequestDto
import com.cytevel.delivery.rider.di.NetworkModule
import com.cytevel.delivery.rider.di.StorageModule
import com.cytevel.delivery.rider.stubs.SoftwareAndroidKeyStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/**
 * The app's storage and Retrofit stack, wired by hand against the in-process stand-in backend
 * (pointed there through ApiConfig's `rider.api.baseUrl`), signed in as the seeded approved rider.
 * Also registers the ComponentActivity the compose rule hosts (the app's manifest doesn't declare it).
 */
class StandInSession : ExternalResource() {
    lateinit var backend: StubBackend
    lateinit var db: CytevelDatabase
    val json = NetworkModule.provideJson()
    val apiCaller = ApiCaller(json)
    val clock = StorageModule.provideClock()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val cache by lazy { JsonCache(db.cachedPayloadDao(), json, clock) }
    val sessionStore by lazy {
        val file = File(context.cacheDir, "session-${System.nanoTime()}.preferences_pb")
        DataStoreSessionStore(PreferenceDataStoreFactory.create(scope = scope) { file }, KeystoreTokenCipher())
    }
    private val retrofit by lazy {
        NetworkModule.provideRetrofit(OkHttpClient.Builder().addInterceptor(AuthInterceptor(sessionStore)).build(), json)
    }
    val riderApi by lazy { NetworkModule.provideRiderApi(retrofit) }
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        SoftwareAndroidKeyStore.install()
        backend = StubBackend().start()
        System.setProperty("rider.api.baseUrl", backend.baseUrl)
        db = Room.inMemoryDatabaseBuilder(context, CytevelDatabase::class.java).build()
        val login = runBlocking {
            apiCaller.data { NetworkModule.provideAuthApi(retrofit).login(LoginRequestDto("rider@example.com", "password1")) }
        }
        runBlocking { sessionStore.save((login as AppResult.Success).data.toSession()) }
    }

    override fun after() {
        scope.cancel()
        db.close()
        backend.shutdown()
        System.clearProperty("rider.api.baseUrl")
    }
}
