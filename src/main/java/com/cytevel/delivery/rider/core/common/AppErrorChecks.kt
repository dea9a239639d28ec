package com.cytevel.delivery.rider.core.common

/** Error codes that mean the session is no longer valid. */
private val SESSION_INVALID_CODES = setOf(
    "token_absent",
    "token_expired",
    "token_invalid",
    "token_blacklisted",
    "token_revoked",
    "token_refresh_failed",
    "user_not_found",
    "unauthenticated",
)

/** True for a 401 whose code is missing or is one of the session-level auth
 *  codes, i.e. the user should be signed out. */
public fun AppError.isSessionInvalid(): Boolean =
    this is AppError.Http && status == 401 && (code == null || code in SESSION_INVALID_CODES)

/** Offline / unreachable / timeout. */
public fun AppError.isNetwork(): Boolean =
    this is AppError.NoConnection || this is AppError.Unreachable || this is AppError.Timeout
