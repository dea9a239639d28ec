/*
 * Supplies the CachedPayloadDao by reading the CytevelDatabase from its provider and handing it to
 * StorageModule.provideCachedPayloadDao, so the DAO can only be produced once a database can be
 * obtained. Each get resolves the database provider and calls the module anew, and a null DAO from
 * the module throws.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.core.database.CachedPayloadDao;
import com.cytevel.delivery.rider.core.database.CytevelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageModule_ProvideCachedPayloadDaoFactory implements Factory<CachedPayloadDao> {
  private final Provider<CytevelDatabase> databaseProvider;

  private StorageModule_ProvideCachedPayloadDaoFactory(Provider<CytevelDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CachedPayloadDao get() {
    return provideCachedPayloadDao(databaseProvider.get());
  }

  public static StorageModule_ProvideCachedPayloadDaoFactory create(Provider<CytevelDatabase> databaseProvider) {
    return new StorageModule_ProvideCachedPayloadDaoFactory(databaseProvider);
  }

  public static CachedPayloadDao provideCachedPayloadDao(CytevelDatabase database) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideCachedPayloadDao(database));
  }
}
