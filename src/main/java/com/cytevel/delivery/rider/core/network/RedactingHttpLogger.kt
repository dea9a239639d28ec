package com.cytevel.delivery.rider.core.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HTTP logger that redacts sensitive JSON field values before they reach the sink.
 *
 * `HttpLoggingInterceptor.Level.BODY` logs full request and response bodies, which can carry
 * passwords, bearer tokens, location (latitude, longitude) and addresses. Values of those
 * fields are replaced with `***`.
 */
class RedactingHttpLogger(
    private val sink: (String) -> Unit = { message -> Log.i(TAG, message) },
) : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        sink(redact(message))
    }

    companion object {
        private const val TAG = "okhttp.OkHttpClient"

        private val SENSITIVE_KEYS = listOf(
            "password",
            "password_confirmation",
            "current_password",
            "access_token",
            "token",
            "latitude",
            "longitude",
            "address",
        )

        /**
         * Matches a quoted key followed by a JSON string (escaped quotes included) or a bare
         * number, so `"latitude": 24.7` becomes `"latitude":"***"`. Keys must match exactly, so
         * "token" never hits inside "access_token". Objects, arrays, booleans and null values are
         * left as they are.
         */
        private val PATTERN = Regex(
            """"(${SENSITIVE_KEYS.joinToString("|") { Regex.escape(it) }})"\s*:\s*("(?:\\.|[^"\\])*"|-?[0-9.]+)""",
        )

        fun redact(message: String): String =
            message.replace(PATTERN) { match ->
                """"${match.groupValues[1]}":"***""""
            }
    }
}
