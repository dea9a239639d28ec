package com.cytevel.delivery.rider.core.datastore

/** Encrypts tokens before they are written to disk. */
interface TokenCipher {
    fun encrypt(plain: String): String

    fun decrypt(encrypted: String): String
}
