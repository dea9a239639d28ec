package com.cytevel.delivery.rider.core.common

/** Maps the success value, passing failures through unchanged. */
public inline fun <T, R> AppResult<T>.map(transform: (T) -> R): AppResult<R> =
    when (this) {
        is AppResult.Success -> AppResult.Success(transform(data))
        is AppResult.Failure -> this
    }

/** Runs [action] on success, returning the result unchanged so calls chain on. */
public inline fun <T> AppResult<T>.onSuccess(action: (T) -> Unit): AppResult<T> {
    // Being inline, action may return from the caller, and then this function never returns.
    if (this is AppResult.Success) action(data)
    return this
}

/** Runs [action] on failure, returning the result unchanged. */
public inline fun <T> AppResult<T>.onFailure(action: (AppError) -> Unit): AppResult<T> {
    // A failure comes back as the same instance, not a copy.
    if (this is AppResult.Failure) action(error)
    return this
}
