/*
 * Builds CheckOnlineReadinessUseCase objects for Dagger from four dependencies: the network
 * monitor, the rider repository, the settings store and location access. Callers get the factory
 * through create, which only stores the four providers. Each get call then pulls one value from
 * every provider and passes them to newInstance, which calls the use case constructor. The factory
 * caches nothing, so every get builds a new use case. Whether the dependencies themselves are
 * shared depends on how each provider scopes them.
 */
package com.cytevel.delivery.rider.domain.usecase;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.location.LocationAccess;
import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckOnlineReadinessUseCase_Factory implements Factory<CheckOnlineReadinessUseCase> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<AppSettingsStore> settingsStoreProvider;

  private final Provider<LocationAccess> locationAccessProvider;

  /**
   * Private so that create is the only entry point; it resolves no provider here, so nothing is
   * built until get runs.
   */
  private CheckOnlineReadinessUseCase_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<LocationAccess> locationAccessProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.locationAccessProvider = locationAccessProvider;
  }

  @Override
  public CheckOnlineReadinessUseCase get() {
    // Providers are read on every call in the constructor's parameter order, so a provider that
    // fails or returns null surfaces here rather than at create time.
    return newInstance(networkMonitorProvider.get(), riderRepositoryProvider.get(), settingsStoreProvider.get(), locationAccessProvider.get());
  }

  public static CheckOnlineReadinessUseCase_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<LocationAccess> locationAccessProvider) {
    return new CheckOnlineReadinessUseCase_Factory(networkMonitorProvider, riderRepositoryProvider, settingsStoreProvider, locationAccessProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the use case without providers; get
   * routes through it so both paths share one constructor call.
   */
  public static CheckOnlineReadinessUseCase newInstance(NetworkMonitor networkMonitor,
      RiderRepository riderRepository, AppSettingsStore settingsStore,
      LocationAccess locationAccess) {
    return new CheckOnlineReadinessUseCase(networkMonitor, riderRepository, settingsStore, locationAccess);
  }
}
