/*
 * Builds DashboardViewModel instances for the Dagger graph. create stores three providers, and
 * each get resolves one value from each provider and passes them to newInstance, which calls the
 * constructor in the order repository, watcher, realtime client. The factory caches nothing, so
 * each get returns a new view model.
 */
package com.cytevel.delivery.rider.feature.dashboard;

import com.cytevel.delivery.rider.core.realtime.JobWatcher;
import com.cytevel.delivery.rider.core.realtime.RealtimeClient;
import com.cytevel.delivery.rider.domain.repository.JobRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<JobWatcher> watcherProvider;

  private final Provider<RealtimeClient> realtimeClientProvider;

  private DashboardViewModel_Factory(Provider<JobRepository> jobRepositoryProvider,
      Provider<JobWatcher> watcherProvider, Provider<RealtimeClient> realtimeClientProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.watcherProvider = watcherProvider;
    this.realtimeClientProvider = realtimeClientProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Providers are resolved in constructor parameter order. An exception from any of them aborts
    // the call before the view model is built.
    return newInstance(jobRepositoryProvider.get(), watcherProvider.get(), realtimeClientProvider.get());
  }

  /**
   * Each call returns a new factory around the given providers. No provider is resolved here.
   */
  public static DashboardViewModel_Factory create(Provider<JobRepository> jobRepositoryProvider,
      Provider<JobWatcher> watcherProvider, Provider<RealtimeClient> realtimeClientProvider) {
    return new DashboardViewModel_Factory(jobRepositoryProvider, watcherProvider, realtimeClientProvider);
  }

  public static DashboardViewModel newInstance(JobRepository jobRepository, JobWatcher watcher,
      RealtimeClient realtimeClient) {
    return new DashboardViewModel(jobRepository, watcher, realtimeClient);
  }
}
