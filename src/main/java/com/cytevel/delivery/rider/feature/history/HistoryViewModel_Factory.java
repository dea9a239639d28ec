/*
 * Builds HistoryViewModel instances for Dagger from a ReportRepository provider and a Clock
 * provider. get() reads both providers afresh on each call and forwards the values to newInstance,
 * which calls the constructor. Because the constructor is private, code obtains the factory only
 * through create().
 */
package com.cytevel.delivery.rider.feature.history;

import com.cytevel.delivery.rider.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<ReportRepository> repositoryProvider;

  private final Provider<Clock> clockProvider;

  private HistoryViewModel_Factory(Provider<ReportRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public HistoryViewModel get() {
    return newInstance(repositoryProvider.get(), clockProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<ReportRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    return new HistoryViewModel_Factory(repositoryProvider, clockProvider);
  }

  public static HistoryViewModel newInstance(ReportRepository repository, Clock clock) {
    return new HistoryViewModel(repository, clock);
  }
}
