package com.cytevel.delivery.rider.testing

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.CytevelRiderApplication
import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.stubs.SoftwareAndroidKeyStore
import java.time.Instant
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend

/**
 * The whole app, built by its own Hilt graph from CytevelRiderApplication, against the in-process
 * stand-in backend. [start] runs from @BeforeClass, before Robolectric creates the application,
 * so ApiConfig's settings point the app's Retrofit and realtime clients at the stand-in.
 */
object StandInApp {
    lateinit var backend: StubBackend
    private val settings = listOf("rider.api.baseUrl", "rider.reverb.host", "rider.reverb.port", "rider.reverb.scheme", "rider.reverb.key")

    fun start() {
        SoftwareAndroidKeyStore.install()
        backend = StubBackend().start()
        listOf(backend.baseUrl, backend.host, "${backend.port}", "http", backend.appKey).zip(settings).forEach { (v, k) -> System.setProperty(k, v) }
    }

    fun stop() {
        backend.shutdown()
        settings.forEach(System::clearProperty)
    }

    val app: CytevelRiderApplication get() = ApplicationProvider.getApplicationContext()

    /** Runs [block] while a test thread holds the stand-in, so the app's calls wait for it until [block] ends. */
    fun <T> holding(block: () -> T): T {
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        thread { synchronized(backend) { held.countDown(); release.await() } }
        held.await()
        try { return block() } finally { release.countDown() }
    }

    /** Robolectric's default network has no internet capability; give it one. */
    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Stores a session for [login] (password `password1`) in the app's own session store, as a previous run would have. */
    fun signIn(login: String = "rider@example.com") {
        val body = """{"login":"$login","password":"password1"}""".toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
        val data = Json.parseToJsonElement(response.body!!.string()).jsonObject["data"]!!.jsonObject
        val userId = data["user"]!!.jsonObject["id"]!!.jsonPrimitive.content
        runBlocking { app.sessionStore.save(Session(data["access_token"]!!.jsonPrimitive.content, Instant.now().plusSeconds(3600), userId)) }
    }

    /** POSTs [path] to the stand-in as the rider [signIn] signed in, as another of the rider's devices would; returns the status. */
    fun post(path: String, body: String = "{}"): Int {
        val token = runBlocking { app.sessionStore.current()!!.accessToken }
        val request = Request.Builder().url(backend.baseUrl + path).header("Authorization", "Bearer $token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    /** Every network callback hears the default network lost, or ([online]) back with internet (call [online] first). */
    fun networkReports(online: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        shadowOf(manager).networkCallbacks.toList().forEach {
            if (online) it.onCapabilitiesChanged(network, manager.getNetworkCapabilities(network)!!) else it.onLost(network)
        }
    }

    private var port = 0

    /** Stops the stand-in: calls fail as with an unreachable server. */
    fun down() {
        port = backend.port
        backend.shutdown()
    }

    /** A fresh stand-in on the same port that still knows the sessions it had issued. */
    fun up() {
        val old = backend
        // The port is free again once the app's connections to the old stand-in have closed.
        await { runCatching { backend = StubBackend().start(port) }.isSuccess }
        backend.tokens.putAll(old.tokens)
    }

    private fun postAs(path: String, token: String, body: RequestBody = "{}".toRequestBody("application/json".toMediaType())): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path).header("Authorization", "Bearer $token").post(body).build()
        val text = OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "$path: ${it.code}" }; it.body!!.string() }
        return Json.parseToJsonElement(text).jsonObject["data"]!!.jsonObject
    }

    /** [login], an available rider of area 1, claims, picks up and completes [count] new orders, each with a proof photo; returns them, oldest first. */
    fun deliver(count: Int, login: String): List<JsonObject> {
        val body = """{"login":"$login","password":"password1"}""".toRequestBody("application/json".toMediaType())
        val token = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "auth/login").post(body).build()).execute()
            .use { Json.parseToJsonElement(it.body!!.string()).jsonObject["data"]!!.jsonObject["access_token"]!!.jsonPrimitive.content }
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        return List(count) {
            val id = backend.createOrder(status = "ready_for_pickup")
            listOf("rider/jobs/open/$id/claim", "rider/orders/$id/pickup", "rider/orders/$id/start-delivery").forEach { postAs(it, token) }
            postAs("rider/orders/$id/complete", token, MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("cash_collected", "true")
                .addFormDataPart("proof_image", "proof.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())).build())
        }
    }
}

/**
 * As [login] (password `password1`), goes online and self-claims [orderId] through the stand-in's API,
 * then posts each of [steps] (`pickup`, `start-delivery`) on it, as the rider would have done earlier.
 */
fun StandInApp.claim(orderId: String, vararg steps: String, login: String = "rider@example.com") {
    fun post(path: String, token: String?, json: String = "{}") = OkHttpClient().newCall(
        Request.Builder().url(backend.baseUrl + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build(),
    ).execute().use { check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }; Json.parseToJsonElement(it.body!!.string()).jsonObject }
    val token = post("auth/login", null, """{"login":"$login","password":"password1"}""")["data"]!!.jsonObject["access_token"]!!.jsonPrimitive.content
    post("rider/availability", token, """{"availability":"available"}""")
    (listOf("rider/jobs/open/$orderId/claim") + steps.map { "rider/orders/$orderId/$it" }).forEach { post(it, token) }
}

/** Cancels the app's own background work (job alerts and the like) and waits for it, so none of it runs into the next test. */
fun StandInApp.endAppWork() = runBlocking { app.scope.coroutineContext.job.cancelAndJoin() }
