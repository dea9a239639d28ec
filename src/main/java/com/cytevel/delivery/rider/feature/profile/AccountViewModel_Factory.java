/*
 * Builds AccountViewModel instances for Dagger from four stored providers: auth repository, rider
 * repository, settings store and image processor. get() pulls a fresh value from each provider on
 * every call and forwards them through newInstance. Because the constructor is private, factories
 * come only from create. newInstance is also usable directly when the dependencies are already at
 * hand.
 */
package com.cytevel.delivery.rider.feature.profile;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.utils.ImageProcessor;
import com.cytevel.delivery.rider.domain.repository.AuthRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<AppSettingsStore> settingsStoreProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private AccountViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public AccountViewModel get() {
    // Each provider is queried on every call, so any sharing of these dependencies comes from the
    // providers' own scoping, not from this factory.
    return newInstance(authRepositoryProvider.get(), riderRepositoryProvider.get(), settingsStoreProvider.get(), imageProcessorProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    return new AccountViewModel_Factory(authRepositoryProvider, riderRepositoryProvider, settingsStoreProvider, imageProcessorProvider);
  }

  /**
   * Parameter order matches the AccountViewModel constructor call below and the order used in
   * get(). No instance is kept, so each call yields a new view model.
   */
  public static AccountViewModel newInstance(AuthRepository authRepository,
      RiderRepository riderRepository, AppSettingsStore settingsStore,
      ImageProcessor imageProcessor) {
    return new AccountViewModel(authRepository, riderRepository, settingsStore, imageProcessor);
  }
}
