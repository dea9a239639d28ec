/*
 * Builds SettingsViewModel instances for Dagger from two providers, one for AppSettingsStore and
 * one for AppLanguageController. Each get call asks both providers, the store first, and hands the
 * results to newInstance, which calls the constructor with the arguments in that same order.
 */
package com.cytevel.delivery.rider.feature.settings;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.utils.AppLanguageController;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppSettingsStore> storeProvider;

  private final Provider<AppLanguageController> languagesProvider;

  private SettingsViewModel_Factory(Provider<AppSettingsStore> storeProvider,
      Provider<AppLanguageController> languagesProvider) {
    this.storeProvider = storeProvider;
    this.languagesProvider = languagesProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The store is fetched before the language controller; if a provider throws, no view model is
    // built and the later provider is not asked.
    return newInstance(storeProvider.get(), languagesProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppSettingsStore> storeProvider,
      Provider<AppLanguageController> languagesProvider) {
    return new SettingsViewModel_Factory(storeProvider, languagesProvider);
  }

  // Lets callers that already hold both dependencies build the view model without providers.
  public static SettingsViewModel newInstance(AppSettingsStore store,
      AppLanguageController languages) {
    return new SettingsViewModel(store, languages);
  }
}
