/*
 * Builds AppViewModel instances for Dagger's object graph by pulling a settings store, network
 * monitor and session manager from three providers and passing them to the view model constructor.
 * The providers reach the factory only through create, which stores them; the static newInstance
 * skips the providers and takes ready dependencies directly.
 */
package com.cytevel.delivery.rider;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.core.network.auth.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AppSettingsStore> settingsStoreProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private AppViewModel_Factory(Provider<AppSettingsStore> settingsStoreProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AppViewModel get() {
    // Each call asks all three providers again and builds a new AppViewModel, so whether the
    // dependencies are shared or fresh depends on how those providers are scoped.
    return newInstance(settingsStoreProvider.get(), networkMonitorProvider.get(), sessionManagerProvider.get());
  }

  public static AppViewModel_Factory create(Provider<AppSettingsStore> settingsStoreProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppViewModel_Factory(settingsStoreProvider, networkMonitorProvider, sessionManagerProvider);
  }

  public static AppViewModel newInstance(AppSettingsStore settingsStore,
      NetworkMonitor networkMonitor, SessionManager sessionManager) {
    return new AppViewModel(settingsStore, networkMonitor, sessionManager);
  }
}
