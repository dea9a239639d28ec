package com.cytevel.delivery.rider.core.common

/**
 * Outcome of an operation: either [Success] with its data or [Failure]
 * carrying an [AppError].
 */
public sealed interface AppResult<out T> {
    public data class Success<T>(val data: T) : AppResult<T>

    /**
     * Typed as AppResult<Nothing> so one Failure value fits any AppResult<T> through covariance.
     */
    public data class Failure(val error: AppError) : AppResult<Nothing>
}
