package com.cytevel.delivery.rider.core.database

import androidx.room.Database
import androidx.room.RoomDatabase

/** The app's Room database: the offline cache of API payloads. */
@Database(entities = [CachedPayloadEntity::class], version = 1, exportSchema = false)
abstract class CytevelDatabase : RoomDatabase() {
    abstract fun cachedPayloadDao(): CachedPayloadDao
}
