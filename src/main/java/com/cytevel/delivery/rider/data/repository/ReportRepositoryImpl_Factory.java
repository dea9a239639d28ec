/*
 * Supplies ReportRepositoryImpl to Dagger. create() captures providers for RiderApi, ApiCaller,
 * JsonCache, SessionStore and a CoroutineScope; get() resolves each one in that order and passes
 * the values to newInstance(), which runs the constructor. The factory caches no repository, so
 * repeated get() calls build separate objects unless scoping outside this class prevents it.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.RiderApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportRepositoryImpl_Factory implements Factory<ReportRepositoryImpl> {
  private final Provider<RiderApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<JsonCache> cacheProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  // The CoroutineScope is resolved on each get() like the other providers, so whichever scope the
  // graph binds is the one handed to the repository.
  private final Provider<CoroutineScope> scopeProvider;

  private ReportRepositoryImpl_Factory(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JsonCache> cacheProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<CoroutineScope> scopeProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.cacheProvider = cacheProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ReportRepositoryImpl get() {
    return newInstance(apiProvider.get(), apiCallerProvider.get(), cacheProvider.get(), sessionStoreProvider.get(), scopeProvider.get());
  }

  public static ReportRepositoryImpl_Factory create(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JsonCache> cacheProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<CoroutineScope> scopeProvider) {
    return new ReportRepositoryImpl_Factory(apiProvider, apiCallerProvider, cacheProvider, sessionStoreProvider, scopeProvider);
  }

  // Takes dependencies that are already resolved and passes them to the constructor unchanged.
  public static ReportRepositoryImpl newInstance(RiderApi api, ApiCaller apiCaller, JsonCache cache,
      SessionStore sessionStore, CoroutineScope scope) {
    return new ReportRepositoryImpl(api, apiCaller, cache, sessionStore, scope);
  }
}
