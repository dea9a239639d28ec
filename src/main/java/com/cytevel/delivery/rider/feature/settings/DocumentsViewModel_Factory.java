/*
 * Builds DocumentsViewModel instances for Dagger. The factory keeps a provider of RiderRepository,
 * and each get call pulls one repository from it and passes it through newInstance to the
 * constructor, so one factory object can yield many view models.
 */
package com.cytevel.delivery.rider.feature.settings;

import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DocumentsViewModel_Factory implements Factory<DocumentsViewModel> {
  // Queried once per get call; whether it hands back a fresh or a shared repository is decided by
  // the provider, not here.
  private final Provider<RiderRepository> riderRepositoryProvider;

  private DocumentsViewModel_Factory(Provider<RiderRepository> riderRepositoryProvider) {
    this.riderRepositoryProvider = riderRepositoryProvider;
  }

  @Override
  public DocumentsViewModel get() {
    return newInstance(riderRepositoryProvider.get());
  }

  public static DocumentsViewModel_Factory create(Provider<RiderRepository> riderRepositoryProvider) {
    return new DocumentsViewModel_Factory(riderRepositoryProvider);
  }

  // Static path that skips the provider, for callers that already hold a repository.
  public static DocumentsViewModel newInstance(RiderRepository riderRepository) {
    return new DocumentsViewModel(riderRepository);
  }
}
