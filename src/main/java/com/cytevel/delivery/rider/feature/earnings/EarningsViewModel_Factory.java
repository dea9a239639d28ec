/*
 * Builds EarningsViewModel instances for Dagger from a ReportRepository provider and a Clock
 * provider. get() reads both providers on every call and hands the values to newInstance, which
 * invokes the constructor directly. create() is the only way to obtain the factory, because its
 * constructor is private.
 */
package com.cytevel.delivery.rider.feature.earnings;

import com.cytevel.delivery.rider.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class EarningsViewModel_Factory implements Factory<EarningsViewModel> {
  private final Provider<ReportRepository> repositoryProvider;

  private final Provider<Clock> clockProvider;

  private EarningsViewModel_Factory(Provider<ReportRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public EarningsViewModel get() {
    return newInstance(repositoryProvider.get(), clockProvider.get());
  }

  public static EarningsViewModel_Factory create(Provider<ReportRepository> repositoryProvider,
      Provider<Clock> clockProvider) {
    return new EarningsViewModel_Factory(repositoryProvider, clockProvider);
  }

  public static EarningsViewModel newInstance(ReportRepository repository, Clock clock) {
    return new EarningsViewModel(repository, clock);
  }
}
