/*
 * Assembles a JobWatcher, which takes the widest set of dependencies here: Context, the job and
 * rider repositories, the RealtimeClient, a NetworkMonitor, the AppSettingsStore, AppVisibility,
 * RiderNotifications, a JobAlertPlayer and a CoroutineScope. create() keeps one provider per
 * dependency, and get() resolves all ten and passes them by position to newInstance(), which calls
 * the constructor. Because the RealtimeClient and JobAlertPlayer arrive through providers, one
 * get() here can also trigger the building of those objects and their own dependencies.
 */
package com.cytevel.delivery.rider.core.realtime;

import android.content.Context;

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore;
import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.core.notification.AppVisibility;
import com.cytevel.delivery.rider.core.notification.JobAlertPlayer;
import com.cytevel.delivery.rider.core.notification.RiderNotifications;
import com.cytevel.delivery.rider.domain.repository.JobRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class JobWatcher_Factory implements Factory<JobWatcher> {
  private final Provider<Context> contextProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<RealtimeClient> realtimeProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<AppSettingsStore> settingsStoreProvider;

  private final Provider<AppVisibility> visibilityProvider;

  private final Provider<RiderNotifications> notificationsProvider;

  private final Provider<JobAlertPlayer> playerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Private so that instances come only from create(). The parameter order here, in create() and
   * in newInstance() is the same and must stay aligned with JobWatcher's constructor.
   */
  private JobWatcher_Factory(Provider<Context> contextProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider, Provider<RealtimeClient> realtimeProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<AppVisibility> visibilityProvider,
      Provider<RiderNotifications> notificationsProvider, Provider<JobAlertPlayer> playerProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.realtimeProvider = realtimeProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.visibilityProvider = visibilityProvider;
    this.notificationsProvider = notificationsProvider;
    this.playerProvider = playerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public JobWatcher get() {
    // All ten providers are called, left to right, on every get(), and nothing is cached here.
    // RiderNotifications is requested directly, apart from whatever playerProvider uses, so the
    // watcher's instance matches the one inside its JobAlertPlayer only when the providers
    // involved hand out a shared object.
    return newInstance(contextProvider.get(), jobRepositoryProvider.get(), riderRepositoryProvider.get(), realtimeProvider.get(), networkMonitorProvider.get(), settingsStoreProvider.get(), visibilityProvider.get(), notificationsProvider.get(), playerProvider.get(), scopeProvider.get());
  }

  public static JobWatcher_Factory create(Provider<Context> contextProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider, Provider<RealtimeClient> realtimeProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppSettingsStore> settingsStoreProvider,
      Provider<AppVisibility> visibilityProvider,
      Provider<RiderNotifications> notificationsProvider, Provider<JobAlertPlayer> playerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new JobWatcher_Factory(contextProvider, jobRepositoryProvider, riderRepositoryProvider, realtimeProvider, networkMonitorProvider, settingsStoreProvider, visibilityProvider, notificationsProvider, playerProvider, scopeProvider);
  }

  /**
   * Takes every dependency ready-made, which lets a caller build a JobWatcher without any
   * providers, for example with substitutes for the repositories.
   */
  public static JobWatcher newInstance(Context context, JobRepository jobRepository,
      RiderRepository riderRepository, RealtimeClient realtime, NetworkMonitor networkMonitor,
      AppSettingsStore settingsStore, AppVisibility visibility, RiderNotifications notifications,
      JobAlertPlayer player, CoroutineScope scope) {
    return new JobWatcher(context, jobRepository, riderRepository, realtime, networkMonitor, settingsStore, visibility, notifications, player, scope);
  }
}
