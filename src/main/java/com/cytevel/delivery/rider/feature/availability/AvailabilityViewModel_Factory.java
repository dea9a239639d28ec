/*
 * Builds AvailabilityViewModel instances for the Dagger graph. The static create method wraps
 * seven providers in a new factory, and each get call pulls one value from every provider and
 * hands them to newInstance, which calls the view model constructor in a fixed argument order. The
 * factory caches nothing beyond the providers, so every get builds a fresh view model.
 */
package com.cytevel.delivery.rider.feature.availability;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.location.LocationReporter;
import com.cytevel.delivery.rider.core.location.LocationTracker;
import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;
import com.cytevel.delivery.rider.domain.usecase.CheckOnlineReadinessUseCase;
import com.cytevel.delivery.rider.service.location.RiderServiceController;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so the graph can request a view model through get without knowing
 * its constructor.
 */
public final class AvailabilityViewModel_Factory implements Factory<AvailabilityViewModel> {
  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<CheckOnlineReadinessUseCase> checkReadinessProvider;

  private final Provider<AppSettingsStore> settingsStoreProvider;

  private final Provider<RiderServiceController> serviceControllerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<LocationTracker> trackerProvider;

  private final Provider<LocationReporter> reporterProvider;

  /**
   * Kept private so instances come only through create. It only stores the providers and resolves
   * none of them, so no dependency is built before get is called.
   */
  private AvailabilityViewModel_Factory(Provider<RiderRepository> riderRepositoryProvider,
      Provider<CheckOnlineReadinessUseCase> checkReadinessProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<RiderServiceController> serviceControllerProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<LocationTracker> trackerProvider,
      Provider<LocationReporter> reporterProvider) {
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.checkReadinessProvider = checkReadinessProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.trackerProvider = trackerProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public AvailabilityViewModel get() {
    // Providers are read left to right in constructor parameter order. If any provider throws,
    // construction stops and no view model is returned.
    return newInstance(riderRepositoryProvider.get(), checkReadinessProvider.get(), settingsStoreProvider.get(), serviceControllerProvider.get(), networkMonitorProvider.get(), trackerProvider.get(), reporterProvider.get());
  }

  /**
   * Static entry point the component uses to wrap the seven providers. Each call returns a new
   * factory.
   */
  public static AvailabilityViewModel_Factory create(
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<CheckOnlineReadinessUseCase> checkReadinessProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<RiderServiceController> serviceControllerProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<LocationTracker> trackerProvider,
      Provider<LocationReporter> reporterProvider) {
    return new AvailabilityViewModel_Factory(riderRepositoryProvider, checkReadinessProvider, settingsStoreProvider, serviceControllerProvider, networkMonitorProvider, trackerProvider, reporterProvider);
  }

  /**
   * Keeps the constructor argument order in one place, shared by get and by any caller that
   * already holds concrete dependencies.
   */
  public static AvailabilityViewModel newInstance(RiderRepository riderRepository,
      CheckOnlineReadinessUseCase checkReadiness, AppSettingsStore settingsStore,
      RiderServiceController serviceController, NetworkMonitor networkMonitor,
      LocationTracker tracker, LocationReporter reporter) {
    return new AvailabilityViewModel(riderRepository, checkReadiness, settingsStore, serviceController, networkMonitor, tracker, reporter);
  }
}
