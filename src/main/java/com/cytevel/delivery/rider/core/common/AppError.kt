package com.cytevel.delivery.rider.core.common

import kotlinx.serialization.json.JsonElement

/**
 * Typed failure value carried by [AppResult.Failure]. The UI layer maps these
 * to user-facing text via [ErrorMessageMapper].
 */
public sealed interface AppError {
    /** HTTP error response. [code] is the server's error code, [serverMessage]
     *  its message, [fieldErrors] per-field validation messages, [data] the
     *  response payload and [retryAfterSeconds] the delay before retrying, when
     *  the server supplied one. */
    public data class Http(
        val status: Int,
        val code: String? = null,
        val serverMessage: String? = null,
        val fieldErrors: Map<String, List<String>> = emptyMap(),
        val data: JsonElement? = null,
        val retryAfterSeconds: Long? = null,
    ) : AppError

    /** No network connection. */
    public data object NoConnection : AppError

    /** Server could not be reached. */
    public data object Unreachable : AppError

    /** Request timed out. */
    public data object Timeout : AppError

    /**
     * The mapper never reads cause, so every Unexpected gets the same generic message whatever it
     * holds, including null.
     */
    public data class Unexpected(val cause: Throwable? = null) : AppError
}
