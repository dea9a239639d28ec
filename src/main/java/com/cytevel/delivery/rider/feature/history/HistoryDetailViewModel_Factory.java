/*
 * Builds HistoryDetailViewModel instances for Dagger from a SavedStateHandle provider and a
 * ReportRepository provider. Each get() call reads both providers once and passes the results, in
 * constructor order, to newInstance, so a new view model is returned every time. create() wraps
 * the providers in a factory, since the constructor is private. newInstance serves callers that
 * already hold both values.
 */
package com.cytevel.delivery.rider.feature.history;

import androidx.lifecycle.SavedStateHandle;

import com.cytevel.delivery.rider.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryDetailViewModel_Factory implements Factory<HistoryDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReportRepository> repositoryProvider;

  private HistoryDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static HistoryDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> repositoryProvider) {
    return new HistoryDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static HistoryDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ReportRepository repository) {
    return new HistoryDetailViewModel(savedStateHandle, repository);
  }
}
