/*
 * Reads and sets the Bearer Authorization header on requests and pulls the API error code from a
 * response body without consuming that body.
 */
package com.cytevel.delivery.rider.core.network.auth

import com.cytevel.delivery.rider.core.network.ApiErrorBody
import kotlinx.serialization.json.Json
import okhttp3.Request
import okhttp3.Response

private const val BEARER_PREFIX = "Bearer "

fun Request.bearerToken(): String? =
    header("Authorization")
        ?.takeIf { it.startsWith(BEARER_PREFIX) }
        ?.removePrefix(BEARER_PREFIX)

internal fun Request.withBearer(token: String): Request =
    newBuilder().header("Authorization", BEARER_PREFIX + token).build()

// Peek instead of consuming the body, so the caller can still read the response.
private const val ERROR_PEEK_BYTES = 16_384L

fun Response.errorCode(json: Json): String? =
    runCatching {
        // Any read or parse failure yields null, including a body cut short by the peek limit.
        json.decodeFromString<ApiErrorBody>(peekBody(ERROR_PEEK_BYTES).string()).errorCode
    }.getOrNull()
