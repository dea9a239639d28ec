package com.cytevel.delivery.rider.core.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface CachedPayloadDao {
    @Query("SELECT * FROM cached_payloads WHERE `key` = :key")
    suspend fun get(key: String): CachedPayloadEntity?

    @Upsert
    suspend fun upsert(entity: CachedPayloadEntity)

    @Query("DELETE FROM cached_payloads")
    suspend fun clear()
}
