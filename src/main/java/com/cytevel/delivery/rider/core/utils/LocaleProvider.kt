package com.cytevel.delivery.rider.core.utils

import java.util.Locale

/** Supplies the current [Locale] for formatting and language negotiation. */
interface LocaleProvider {
    /**
     * Callers read this on each use, so a language change applies to later formatting.
     */
    fun current(): Locale
}
