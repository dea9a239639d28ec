package com.cytevel.delivery.rider.core.common

/**
 * The first validation message for [field] as [UiText.Raw], or `null` when the
 * error is not an HTTP error or carries no message for that field.
 */
public fun AppError.fieldError(field: String): UiText? =
    (this as? AppError.Http)?.fieldErrors?.get(field)?.firstOrNull()?.let { UiText.Raw(it) }

/**
 * The form-level message for an [AppError]: `null` when every field error is
 * already shown inline (its key is in [shownFields]), the mapped message from
 * [ErrorMessageMapper] otherwise.
 */
public fun AppError.formMessage(shownFields: Set<String>): UiText? {
    val fieldErrors = (this as? AppError.Http)?.fieldErrors.orEmpty()
    // Example: with errors for email and phone and only email shown, this returns the mapped
    // message; with both shown, null.
    if (fieldErrors.isEmpty() || fieldErrors.keys.any { it !in shownFields }) {
        return ErrorMessageMapper.toUiText(this)
    }
    return null
}
