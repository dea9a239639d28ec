package com.cytevel.delivery.rider.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One cached JSON payload, keyed by the cache key; see [JsonCache]. */
@Entity(tableName = "cached_payloads")
data class CachedPayloadEntity(
    @PrimaryKey val key: String,
    val payload: String,
    val storedAtMillis: Long,
)
