/*
 * Builds JobsViewModel instances for Dagger. Five providers are stored when the factory is made,
 * and each get() call pulls one value from each provider and hands them to newInstance in the view
 * model's constructor order. The constructor is private, so create is the way to obtain a factory.
 * newInstance lets code that already holds the five dependencies skip the providers entirely.
 */
package com.cytevel.delivery.rider.feature.jobs;

import com.cytevel.delivery.rider.core.network.NetworkMonitor;
import com.cytevel.delivery.rider.core.realtime.JobWatcher;
import com.cytevel.delivery.rider.domain.repository.JobRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class JobsViewModel_Factory implements Factory<JobsViewModel> {
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<JobWatcher> watcherProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<Clock> clockProvider;

  private JobsViewModel_Factory(Provider<JobRepository> jobRepositoryProvider,
      Provider<JobWatcher> watcherProvider, Provider<RiderRepository> riderRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Clock> clockProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.watcherProvider = watcherProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public JobsViewModel get() {
    // Every call asks each provider again. Whether the repositories, watcher, network monitor and
    // clock are shared or fresh therefore depends on how those providers are scoped, not on this
    // factory.
    return newInstance(jobRepositoryProvider.get(), watcherProvider.get(), riderRepositoryProvider.get(), networkMonitorProvider.get(), clockProvider.get());
  }

  public static JobsViewModel_Factory create(Provider<JobRepository> jobRepositoryProvider,
      Provider<JobWatcher> watcherProvider, Provider<RiderRepository> riderRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<Clock> clockProvider) {
    return new JobsViewModel_Factory(jobRepositoryProvider, watcherProvider, riderRepositoryProvider, networkMonitorProvider, clockProvider);
  }

  /**
   * Nothing is cached here, so each call constructs a new JobsViewModel. Argument order matches
   * get(): job repository, watcher, rider repository, network monitor, clock.
   */
  public static JobsViewModel newInstance(JobRepository jobRepository, JobWatcher watcher,
      RiderRepository riderRepository, NetworkMonitor networkMonitor, Clock clock) {
    return new JobsViewModel(jobRepository, watcher, riderRepository, networkMonitor, clock);
  }
}
