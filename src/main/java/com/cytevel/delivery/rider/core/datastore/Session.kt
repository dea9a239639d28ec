package com.cytevel.delivery.rider.core.datastore

import java.time.Instant

/** The signed-in session: the API access token, when it expires and whose it is. */
data class Session(
    val accessToken: String,
    val expiresAt: Instant,
    val userId: String,
)
