/*
 * Supplies the CytevelDatabase by passing the Context from its provider to
 * StorageModule.provideDatabase; the DAO factory takes this type as its input. Each get goes
 * through the module again, so whether one database is shared depends on scoping outside this
 * class, and a null result throws.
 */
package com.cytevel.delivery.rider.di;

import android.content.Context;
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
public final class StorageModule_ProvideDatabaseFactory implements Factory<CytevelDatabase> {
  private final Provider<Context> contextProvider;

  private StorageModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CytevelDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static StorageModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new StorageModule_ProvideDatabaseFactory(contextProvider);
  }

  public static CytevelDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideDatabase(context));
  }
}
