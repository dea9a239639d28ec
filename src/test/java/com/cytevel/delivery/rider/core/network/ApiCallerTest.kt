/*
 * Runs AuthApi and HealthApi calls through ApiCaller.data against a MockWebServer and checks the
 * AppError each failure maps to. HTTP error bodies and headers become AppError.Http fields, and a
 * dropped connection becomes AppError.Unreachable.
 */
package com.cytevel.delivery.rider.core.network

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.data.remote.api.HealthApi
import com.cytevel.delivery.rider.data.remote.dto.LoginRequestDto
import com.cytevel.delivery.rider.di.NetworkModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiCallerTest {
    private val server = MockWebServer().apply { start() }
    private val json = NetworkModule.provideJson()
    private val caller = ApiCaller(json)
    private val retrofit = run {
        // Set before provideRetrofit, so the built Retrofit points at this server.
        System.setProperty("rider.api.baseUrl", server.url("/api/v1/").toString())
        NetworkModule.provideRetrofit(OkHttpClient(), json)
    }
    private val auth = retrofit.create(AuthApi::class.java)

    @After fun stop() {
        server.shutdown()
        // Cleared so that later tests do not inherit this server's address.
        System.clearProperty("rider.api.baseUrl")
    }

    private fun error(status: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(status).setBody(body))

    private fun loginError(): AppError =
        (runBlocking { caller.data { auth.login(LoginRequestDto("a@b.co", "x")) } } as AppResult.Failure).error

    @Test fun validationErrorCarriesFieldErrors() {
        error(422, """{"success":false,"message":"Invalid","code":"validation_failed","errors":{"login":["Required"]}}""")
        // Status, code, message and the errors map each land in their own field; the login field
        // keeps its list of messages.
        assertEquals(AppError.Http(422, "validation_failed", "Invalid", mapOf("login" to listOf("Required"))), loginError())
    }

    @Test fun unauthorizedCarriesTheErrorCode() {
        error(401, """{"success":false,"message":"Expired","code":"token_expired"}""")
        // With no errors object in the body, the field errors are left to the constructor's
        // default.
        assertEquals(AppError.Http(401, "token_expired", "Expired"), loginError())
    }

    @Test fun tooManyRequestsCarriesRetryAfter() {
        server.enqueue(MockResponse().setResponseCode(429).setHeader("Retry-After", "30").setBody("{}"))
        // Only retryAfterSeconds is checked; the header value 30 is read as 30L.
        assertEquals(30L, (loginError() as AppError.Http).retryAfterSeconds)
    }

    @Test fun droppedConnectionIsUnreachable() {
        // OkHttp retries a failed connection once, so both attempts are dropped.
        repeat(2) { server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)) }
        val health = retrofit.create(HealthApi::class.java)
        // A transport failure yields Unreachable rather than an HTTP error.
        assertEquals(AppResult.Failure(AppError.Unreachable), runBlocking { caller.data { health.health() } })
    }
}
