/*
 * Provides on-disk storage singletons: two Preferences DataStores backed by separate session and
 * settings files, the Room database with its DAO, and a UTC clock.
 */
package com.cytevel.delivery.rider.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import com.cytevel.delivery.rider.core.database.CytevelDatabase
import com.cytevel.delivery.rider.core.database.CachedPayloadDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.Clock
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StorageModule {
    @Provides
    @Singleton
    fun provideSessionDataStore(
        @ApplicationContext context: Context,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("session") },
        )

    @Provides
    @Singleton
    fun provideSettingsDataStore(
        @ApplicationContext context: Context,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("settings") },
        )

    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
    ): CytevelDatabase =
        Room.databaseBuilder(
            context,
            CytevelDatabase::class.java,
            "cytevel-rider.db",
        ).fallbackToDestructiveMigration(dropAllTables = true).build()

    @Provides
    fun provideCachedPayloadDao(database: CytevelDatabase): CachedPayloadDao = database.cachedPayloadDao()

    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemUTC()
}
