/*
 * Builds the networking singletons: a JSON configuration, OkHttp clients derived from one base
 * client with timeouts, Retrofit instances pointing at ApiConfig.baseUrl, the API interfaces
 * created from them and a Coil image loader. The API client layers default headers, auth, session
 * invalidation and a token authenticator onto the base. The refresh client carries only headers
 * and logging, and the image client adds nothing. Every derived client is built through newBuilder
 * on the base, and both Retrofit paths go through the private retrofit helper.
 */
package com.cytevel.delivery.rider.di

import android.content.Context
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import com.cytevel.delivery.rider.core.network.ApiConfig
import com.cytevel.delivery.rider.core.network.AuthInterceptor
import com.cytevel.delivery.rider.core.network.DefaultHeadersInterceptor
import com.cytevel.delivery.rider.core.network.RedactingHttpLogger
import com.cytevel.delivery.rider.core.network.auth.SessionInvalidationInterceptor
import com.cytevel.delivery.rider.core.network.auth.TokenAuthenticator
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.data.remote.api.HealthApi
import com.cytevel.delivery.rider.data.remote.api.RefreshApi
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Singleton
    fun provideJson(): Json {
        // Lenient decoding: unknown fields are skipped, absent nullable fields decode as null and
        // nulls are not written on encode. Invalid values, such as a null for a non-null field
        // that has a default, fall back to that default.
        return Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    @Provides
    @Singleton
    fun provideBaseOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

    @Provides
    @Singleton
    fun provideApiOkHttpClient(
        base: OkHttpClient,
        headers: DefaultHeadersInterceptor,
        auth: AuthInterceptor,
        sessionInvalidation: SessionInvalidationInterceptor,
        tokenAuthenticator: TokenAuthenticator,
    ): OkHttpClient {
        // Interceptors run in the order added, so headers are set before auth, and the logger
        // added last sees the fully built request; OkHttp consults the authenticator only when a
        // response is 401.
        return base.newBuilder()
            .addInterceptor(headers)
            .addInterceptor(auth)
            .addInterceptor(sessionInvalidation)
            .authenticator(tokenAuthenticator)
            .addDebugLogging()
            .build()
    }

    @Provides
    @Singleton
    fun provideRefreshOkHttpClient(
        base: OkHttpClient,
        headers: DefaultHeadersInterceptor,
    ): OkHttpClient =
        base.newBuilder()
            .addInterceptor(headers)
            .addDebugLogging()
            .build()

    private fun OkHttpClient.Builder.addDebugLogging(): OkHttpClient.Builder {
        val logging =
            HttpLoggingInterceptor(RedactingHttpLogger()).apply {
                // BODY logs headers and full bodies; the Authorization header value is masked
                // before it reaches RedactingHttpLogger.
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            }
        addInterceptor(logging)
        return this
    }

    @Provides
    @Singleton
    fun provideImageOkHttpClient(base: OkHttpClient): OkHttpClient = base.newBuilder().build()

    @Provides
    @Singleton
    fun provideRetrofit(
        client: OkHttpClient,
        json: Json,
    ): Retrofit = retrofit(client, json)

    @Provides
    @Singleton
    fun provideHealthApi(retrofit: Retrofit): HealthApi = retrofit.create(HealthApi::class.java)

    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun provideRiderApi(retrofit: Retrofit): RiderApi = retrofit.create(RiderApi::class.java)

    @Provides
    @Singleton
    fun provideRefreshApi(
        client: OkHttpClient,
        json: Json,
    ): RefreshApi = retrofit(client, json).create(RefreshApi::class.java)

    private fun retrofit(
        client: OkHttpClient,
        json: Json,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    @Provides
    @Singleton
    fun provideImageLoader(
        @ApplicationContext context: Context,
        client: OkHttpClient,
    ): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                // Images are fetched through the injected OkHttp client
                add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = { client },
                    ),
                )
            }
            .crossfade(true)
            .build()
    }
}
