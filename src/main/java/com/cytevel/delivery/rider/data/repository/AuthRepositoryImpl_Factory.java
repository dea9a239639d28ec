/*
 * Wires AuthRepositoryImpl for Dagger: create() stores nine dependency providers, and each get()
 * resolves eight of them in argument order and passes them, with the unresolved logout-hook
 * provider, to newInstance(), which calls the constructor. The factory holds only providers and
 * keeps no repository, so repeated get() calls build separate repositories unless scoping outside
 * this class caches them. newInstance() can also be called directly with dependencies that are
 * already built.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.core.network.auth.SessionManager;
import com.cytevel.delivery.rider.data.remote.api.AuthApi;
import com.cytevel.delivery.rider.domain.repository.JobRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<JsonCache> cacheProvider;

  // Provider of the set of logout hooks; unlike the other providers, this factory never resolves
  // it.
  private final Provider<Set<BeforeLogoutHook>> beforeLogoutProvider;

  private final Provider<CoroutineScope> scopeProvider;

  // Private, so instances come only from create(); the providers are stored here without being
  // called.
  private AuthRepositoryImpl_Factory(Provider<AuthApi> apiProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider, Provider<ApiCaller> apiCallerProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<JsonCache> cacheProvider,
      Provider<Set<BeforeLogoutHook>> beforeLogoutProvider, Provider<CoroutineScope> scopeProvider) {
    this.apiProvider = apiProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cacheProvider = cacheProvider;
    this.beforeLogoutProvider = beforeLogoutProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order; if one
    // throws, later ones are not asked and no repository is made. beforeLogoutProvider is passed
    // itself rather than its get() result, which leaves resolving the set of hooks to the
    // repository.
    return newInstance(apiProvider.get(), riderRepositoryProvider.get(), jobRepositoryProvider.get(), apiCallerProvider.get(), sessionStoreProvider.get(), sessionManagerProvider.get(), cacheProvider.get(), beforeLogoutProvider, scopeProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AuthApi> apiProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<JobRepository> jobRepositoryProvider, Provider<ApiCaller> apiCallerProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<JsonCache> cacheProvider, Provider<Set<BeforeLogoutHook>> beforeLogoutProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new AuthRepositoryImpl_Factory(apiProvider, riderRepositoryProvider, jobRepositoryProvider, apiCallerProvider, sessionStoreProvider, sessionManagerProvider, cacheProvider, beforeLogoutProvider, scopeProvider);
  }

  // Takes resolved dependencies except for the hook set, which stays a provider; the
  // dagger.internal.Provider field passed from get() is accepted for this javax.inject.Provider
  // parameter.
  public static AuthRepositoryImpl newInstance(AuthApi api, RiderRepository riderRepository,
      JobRepository jobRepository, ApiCaller apiCaller, SessionStore sessionStore,
      SessionManager sessionManager, JsonCache cache,
      javax.inject.Provider<Set<BeforeLogoutHook>> beforeLogout, CoroutineScope scope) {
    return new AuthRepositoryImpl(api, riderRepository, jobRepository, apiCaller, sessionStore, sessionManager, cache, beforeLogout, scope);
  }
}
