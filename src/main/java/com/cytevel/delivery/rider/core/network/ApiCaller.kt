package com.cytevel.delivery.rider.core.network

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.common.map
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * Runs a Retrofit call and turns its outcome into an [AppResult]: a non-2xx status becomes
 * [AppError.Http] filled from the [ApiErrorBody] and the Retry-After header; a timeout, a missing
 * host and any other I/O failure become [AppError.Timeout], [AppError.NoConnection] and
 * [AppError.Unreachable]; anything else (e.g. a body that fails to decode) [AppError.Unexpected].
 */
@Singleton
class ApiCaller @Inject constructor(
    private val json: Json,
) {
    /** The envelope's data; a success without data is a failure. */
    suspend fun <T> data(call: suspend () -> Response<ApiEnvelope<T>>): AppResult<T> =
        when (val result = envelope(call)) {
            is AppResult.Failure -> result
            is AppResult.Success -> result.data.data?.let { AppResult.Success(it) }
                ?: AppResult.Failure(AppError.Unexpected(IllegalStateException("Response without data")))
        }

    /** The whole envelope, for callers that read its meta. */
    suspend fun <T> envelope(call: suspend () -> Response<ApiEnvelope<T>>): AppResult<ApiEnvelope<T>> = raw(call)

    /** Success or failure only; the body is not read. */
    suspend fun <T> unit(call: suspend () -> Response<T>): AppResult<Unit> = raw(call).map { }

    /** The body as it is, for endpoints whose body is not an [ApiEnvelope]. */
    suspend fun <T> raw(call: suspend () -> Response<T>): AppResult<T> {
        val response = try {
            call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return AppResult.Failure(e.toAppError())
        }
        if (!response.isSuccessful) return AppResult.Failure(response.toHttpError())
        val body = response.body()
            ?: return AppResult.Failure(AppError.Unexpected(IllegalStateException("Empty response body")))
        return AppResult.Success(body)
    }

    private fun Response<*>.toHttpError(): AppError.Http {
        val body = runCatching {
            errorBody()?.string()?.let { json.decodeFromString(ApiErrorBody.serializer(), it) }
        }.getOrNull()
        return AppError.Http(
            status = code(),
            code = body?.errorCode,
            serverMessage = body?.message,
            fieldErrors = body?.errors.orEmpty(),
            data = body?.data,
            retryAfterSeconds = headers()["Retry-After"]?.trim()?.toLongOrNull(),
        )
    }

    private fun Throwable.toAppError(): AppError =
        when (this) {
            is SocketTimeoutException -> AppError.Timeout
            is UnknownHostException -> AppError.NoConnection
            is IOException -> AppError.Unreachable
            else -> AppError.Unexpected(this)
        }
}
