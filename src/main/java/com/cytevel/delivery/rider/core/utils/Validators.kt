package com.cytevel.delivery.rider.core.utils

/**
 * Client-side form validation rules.
 */
object Validators {
    /** Maximum length of a name. */
    const val NAME_MAX_LENGTH: Int = 120

    /** Minimum password length. */
    const val PASSWORD_MIN_LENGTH: Int = 8

    /**
     * Loose e-mail pattern: a local part, "@", then a domain ending in a
     * top-level part of at least two letters.
     */
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /**
     * International E.164-ish phone: optional leading `+`, then 8-15 digits.
     * Spaces and dashes are stripped before matching.
     */
    private val PHONE = Regex("^\\+?[0-9]{8,15}$")

    /**
     * Only checks for an '@'. The rest of the address is not validated.
     */
    fun looksLikeEmail(value: String): Boolean = value.contains('@')

    fun isValidEmail(value: String): Boolean = EMAIL.matches(value.trim())

    /**
     * Strips only whitespace and dashes, so brackets or dots stay in and make isValidPhone fail.
     */
    fun normalizePhone(value: String): String = value.replace(Regex("[\\s-]"), "")

    /**
     * "+66 81-234-5678" normalises to "+66812345678", which has 11 digits and passes.
     */
    fun isValidPhone(value: String): Boolean = PHONE.matches(normalizePhone(value))

    /**
     * A password is valid when it has at least [PASSWORD_MIN_LENGTH]
     * characters, at least one letter and at least one digit.
     */
    fun isValidPassword(value: String): Boolean =
        value.length >= PASSWORD_MIN_LENGTH &&
            value.any { it.isLetter() } &&
            value.any { it.isDigit() }
}
