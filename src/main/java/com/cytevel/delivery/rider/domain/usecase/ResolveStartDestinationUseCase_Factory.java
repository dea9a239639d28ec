/*
 * Builds ResolveStartDestinationUseCase objects for Dagger from four dependencies: the health
 * repository, the session store, the auth repository and the rider repository. create wraps the
 * providers in a new factory without resolving any of them. get then asks each provider for a
 * value, in the constructor's parameter order, and hands the four to newInstance. Because the
 * factory stores no use case, every get returns a new one. Any sharing of the repositories or the
 * session store comes from the providers' own scoping.
 */
package com.cytevel.delivery.rider.domain.usecase;

import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.domain.repository.AuthRepository;
import com.cytevel.delivery.rider.domain.repository.HealthRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResolveStartDestinationUseCase_Factory implements Factory<ResolveStartDestinationUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  /**
   * Stores the providers only; keeping construction private forces callers through create.
   */
  private ResolveStartDestinationUseCase_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
  }

  @Override
  public ResolveStartDestinationUseCase get() {
    // Each provider is queried once per call, so a failing provider makes this get fail rather
    // than create.
    return newInstance(healthRepositoryProvider.get(), sessionStoreProvider.get(), authRepositoryProvider.get(), riderRepositoryProvider.get());
  }

  public static ResolveStartDestinationUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider) {
    return new ResolveStartDestinationUseCase_Factory(healthRepositoryProvider, sessionStoreProvider, authRepositoryProvider, riderRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies; get delegates
   * here so the constructor call exists once.
   */
  public static ResolveStartDestinationUseCase newInstance(HealthRepository healthRepository,
      SessionStore sessionStore, AuthRepository authRepository,
      RiderRepository riderRepository) {
    return new ResolveStartDestinationUseCase(healthRepository, sessionStore, authRepository, riderRepository);
  }
}
