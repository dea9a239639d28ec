package com.cytevel.delivery.rider.core.network.auth

/**
 * Why the signed-in session ended. Only [LOGGED_OUT] is the user's own intent; every other
 * reason is announced through [SessionManager.endedUnexpectedly].
 */
enum class SessionEndReason {
    /** The user chose to log out. No announcement. */
    LOGGED_OUT,

    /** The access token is no longer accepted by the backend. */
    EXPIRED,

    /** The backend revoked the active session (`token_revoked`). */
    REVOKED,

    /** The backend deactivated the rider account (403 `account_inactive`). */
    ACCOUNT_INACTIVE,
}
