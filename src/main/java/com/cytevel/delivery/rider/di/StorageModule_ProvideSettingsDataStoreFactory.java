/*
 * Supplies the settings preferences DataStore from a Context through
 * StorageModule.provideSettingsDataStore. It shares its type with the session store, so the
 * binding a consumer receives depends on which factory is wired. get resolves the Context and
 * calls the module on every call, and a null from the module throws.
 */
package com.cytevel.delivery.rider.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageModule_ProvideSettingsDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private StorageModule_ProvideSettingsDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideSettingsDataStore(contextProvider.get());
  }

  public static StorageModule_ProvideSettingsDataStoreFactory create(Provider<Context> contextProvider) {
    return new StorageModule_ProvideSettingsDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideSettingsDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideSettingsDataStore(context));
  }
}
