/*
 * Builds JobDetailViewModel instances for the Dagger graph. create stores six providers, including
 * one for the SavedStateHandle. Each get resolves every provider once and passes the values to
 * newInstance, which calls the constructor in a fixed order. The factory keeps no cached view
 * model, so each get call constructs a new one from whatever its providers return at that moment.
 */
package com.cytevel.delivery.rider.feature.delivery;

import androidx.lifecycle.SavedStateHandle;

import com.cytevel.delivery.rider.core.location.LocationTracker;
import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.core.realtime.RealtimeClient;
import com.cytevel.delivery.rider.core.utils.ImageProcessor;
import com.cytevel.delivery.rider.domain.repository.DeliveryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  /**
   * The saved state handle is supplied through a provider like any other dependency. The factory
   * reads it only when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeliveryRepository> repositoryProvider;

  private final Provider<RealtimeClient> realtimeProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Private so instances come only through create. It stores the six providers without resolving
   * them, so construction cost is deferred to get.
   */
  private JobDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryRepository> repositoryProvider, Provider<RealtimeClient> realtimeProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.realtimeProvider = realtimeProvider;
    this.imageProcessorProvider = imageProcessorProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // Resolution follows constructor parameter order, starting with the saved state handle. If any
    // provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), realtimeProvider.get(), imageProcessorProvider.get(), locationTrackerProvider.get(), networkMonitorProvider.get());
  }

  public static JobDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryRepository> repositoryProvider, Provider<RealtimeClient> realtimeProvider,
      Provider<ImageProcessor> imageProcessorProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new JobDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, realtimeProvider, imageProcessorProvider, locationTrackerProvider, networkMonitorProvider);
  }

  /**
   * Keeps the six-argument constructor order in one place for get and for any caller holding
   * concrete dependencies. The saved state handle must come first.
   */
  public static JobDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      DeliveryRepository repository, RealtimeClient realtime, ImageProcessor imageProcessor,
      LocationTracker locationTracker, NetworkMonitor networkMonitor) {
    return new JobDetailViewModel(savedStateHandle, repository, realtime, imageProcessor, locationTracker, networkMonitor);
  }
}
