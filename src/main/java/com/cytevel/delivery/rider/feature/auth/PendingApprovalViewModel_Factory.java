/*
 * Builds PendingApprovalViewModel objects for Dagger from a rider repository and an auth
 * repository. create stores both providers. Each get call then resolves both providers and passes
 * the values to newInstance, which runs the view model constructor. No view model is kept, so
 * every get builds a new one.
 */
package com.cytevel.delivery.rider.feature.auth;

import com.cytevel.delivery.rider.domain.repository.AuthRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PendingApprovalViewModel_Factory implements Factory<PendingApprovalViewModel> {
  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private PendingApprovalViewModel_Factory(Provider<RiderRepository> riderRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PendingApprovalViewModel get() {
    // The rider repository is resolved before the auth repository, matching the constructor's
    // parameter order; a failing provider surfaces on this call.
    return newInstance(riderRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PendingApprovalViewModel_Factory create(
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PendingApprovalViewModel_Factory(riderRepositoryProvider, authRepositoryProvider);
  }

  /**
   * Used by get and available to callers that already hold both repositories.
   */
  public static PendingApprovalViewModel newInstance(RiderRepository riderRepository,
      AuthRepository authRepository) {
    return new PendingApprovalViewModel(riderRepository, authRepository);
  }
}
