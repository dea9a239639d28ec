/*
 * Builds HealthCheckViewModel instances for Dagger from three providers: a HealthRepository, a
 * RealtimeClient and a SessionStore. Each get() call reads every provider once, in constructor
 * order, and passes the values to newInstance, which calls the view model's constructor. The
 * constructor is private, so callers obtain a factory only through create(). newInstance can also
 * be called directly when the three dependencies are already at hand. Nothing is cached here, so
 * whether view models share a repository, client or store depends on the providers passed to
 * create().
 */
package com.cytevel.delivery.rider.feature.devtools;

import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.realtime.RealtimeClient;
import com.cytevel.delivery.rider.domain.repository.HealthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HealthCheckViewModel_Factory implements Factory<HealthCheckViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<RealtimeClient> realtimeClientProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private HealthCheckViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<RealtimeClient> realtimeClientProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.realtimeClientProvider = realtimeClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public HealthCheckViewModel get() {
    // A new view model is returned on every call.
    return newInstance(healthRepositoryProvider.get(), realtimeClientProvider.get(), sessionStoreProvider.get());
  }

  public static HealthCheckViewModel_Factory create(Provider<HealthRepository> healthRepositoryProvider,
      Provider<RealtimeClient> realtimeClientProvider,
      Provider<SessionStore> sessionStoreProvider) {
    return new HealthCheckViewModel_Factory(healthRepositoryProvider, realtimeClientProvider, sessionStoreProvider);
  }

  public static HealthCheckViewModel newInstance(HealthRepository healthRepository,
      RealtimeClient realtimeClient, SessionStore sessionStore) {
    return new HealthCheckViewModel(healthRepository, realtimeClient, sessionStore);
  }
}
