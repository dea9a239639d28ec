/*
 * Builds DailyReportViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * ReportRepository and a java.time Clock. Each get() reads every provider once, in constructor
 * order, and forwards the values to newInstance, which calls the constructor. The constructor is
 * private, so callers obtain a factory through create(). Nothing is cached, so each get() yields a
 * new view model.
 */
package com.cytevel.delivery.rider.feature.earnings;

import androidx.lifecycle.SavedStateHandle;

import com.cytevel.delivery.rider.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.time.Clock;

public final class DailyReportViewModel_Factory implements Factory<DailyReportViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReportRepository> repositoryProvider;

  private final Provider<Clock> clockProvider;

  private DailyReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> repositoryProvider, Provider<Clock> clockProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DailyReportViewModel get() {
    // The SavedStateHandle and Clock used are whatever the providers given to create() return at
    // this moment.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), clockProvider.get());
  }

  public static DailyReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> repositoryProvider, Provider<Clock> clockProvider) {
    return new DailyReportViewModel_Factory(savedStateHandleProvider, repositoryProvider, clockProvider);
  }

  public static DailyReportViewModel newInstance(SavedStateHandle savedStateHandle,
      ReportRepository repository, Clock clock) {
    return new DailyReportViewModel(savedStateHandle, repository, clock);
  }
}
