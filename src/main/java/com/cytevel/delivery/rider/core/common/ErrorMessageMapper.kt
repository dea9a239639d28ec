/*
 * Turns an AppError into UiText for display. toUiText answers network and unexpected errors
 * directly and hands HTTP errors to fromHttp, which checks session invalidity first, then the code
 * table, then the status. The result is a string resource, except for one 422 case that passes the
 * server's own text through. The only state is the fixed code table.
 */
package com.cytevel.delivery.rider.core.common

import com.cytevel.delivery.rider.R

/**
 * Maps a typed [AppError] to a user-facing [UiText]. Known error codes take
 * precedence over the HTTP status; a 422 without field errors surfaces the
 * server's message as-is.
 */
public object ErrorMessageMapper {
    /**
     * Keys are server error codes. A code that is missing here falls through to the status
     * mapping, so a 404 with code "foo" yields error_not_found.
     */
    private val CODE_MESSAGES = mapOf(
        "invalid_credentials" to R.string.error_invalid_credentials,
        "account_inactive" to R.string.error_account_inactive,
        "no_rider_context" to R.string.error_no_rider,
        "not_rider_account" to R.string.error_not_rider,
        "forbidden" to R.string.error_forbidden,
        "not_found" to R.string.error_not_found,
        "validation_failed" to R.string.error_validation,
        "too_many_requests" to R.string.error_too_many_requests,
        "server_error" to R.string.error_server,
        "invalid_reset_token" to R.string.error_invalid_reset_token,
        "rider_not_active" to R.string.error_rider_not_active,
        "rider_has_active_jobs" to R.string.error_rider_has_active_jobs,
        "assignment_expired" to R.string.error_assignment_expired,
        "assignment_not_offered" to R.string.error_assignment_not_offered,
        "assignment_not_yours" to R.string.error_assignment_not_yours,
        "assignment_exists" to R.string.error_assignment_taken,
        "self_claim_disabled" to R.string.error_self_claim_disabled,
        "order_not_ready_for_assignment" to R.string.error_order_not_ready_for_assignment,
        "rider_offline" to R.string.error_rider_offline,
        "rider_at_capacity" to R.string.error_rider_at_capacity,
        "rider_area_mismatch" to R.string.error_rider_area_mismatch,
        "invalid_order_transition" to R.string.error_order_already_updated,
        "order_transition_forbidden" to R.string.error_order_transition_forbidden,
        "not_assigned_rider" to R.string.error_not_assigned_rider,
        "cod_payment_required" to R.string.error_cod_payment_required,
    )

    /**
     * The when is exhaustive over the sealed AppError, so adding a new subtype stops compilation
     * until it gets a branch here.
     */
    public fun toUiText(error: AppError): UiText =
        when (error) {
            AppError.NoConnection -> UiText.Res(R.string.error_no_connection)
            AppError.Unreachable -> UiText.Res(R.string.error_unreachable)
            AppError.Timeout -> UiText.Res(R.string.error_timeout)
            is AppError.Unexpected -> UiText.Res(R.string.error_unexpected)
            is AppError.Http -> fromHttp(error)
        }

    /**
     * A 401 with code "invalid_credentials" is not session-invalid, because that code is not in
     * the session set, so it maps to error_invalid_credentials rather than error_session_expired.
     */
    private fun fromHttp(error: AppError.Http): UiText {
        // A 401 that terminates the session takes precedence over the
        // code/status tables.
        if (error.isSessionInvalid()) {
            return UiText.Res(R.string.error_session_expired)
        }
        // Then a known domain code wins over a bare status.
        val codeMessage = error.code?.let { CODE_MESSAGES[it] }
        if (codeMessage != null) return UiText.Res(codeMessage)

        return when (error.status) {
            400 -> UiText.Res(R.string.error_bad_request)
            // Reached only for a 401 whose code is neither a session-level code nor in the table,
            // for example code "foo".
            401 -> UiText.Res(R.string.error_session_expired)
            403 -> UiText.Res(R.string.error_forbidden)
            404 -> UiText.Res(R.string.error_not_found)
            409 -> UiText.Res(R.string.error_conflict)
            // A 422 with serverMessage "Name taken" and no field errors shows that text. With any
            // field error, or a null or blank message, it shows the generic error_validation.
            422 -> {
                val message = error.serverMessage
                if (error.fieldErrors.isEmpty() && !message.isNullOrBlank()) {
                    UiText.Raw(message)
                } else {
                    UiText.Res(R.string.error_validation)
                }
            }
            429 -> UiText.Res(R.string.error_too_many_requests)
            // This branch must stay above the 500..599 range, because when takes the first branch
            // that matches.
            503 -> UiText.Res(R.string.error_maintenance)
            in 500..599 -> UiText.Res(R.string.error_server)
            else -> UiText.Res(R.string.error_unexpected)
        }
    }
}
