/*
 * Supplies RiderRepositoryImpl to Dagger from three stored providers for RiderApi, ApiCaller and
 * JsonCache. create() wraps them in a new factory, and each get() resolves all three and passes
 * them to newInstance(), so every call builds a new repository.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.RiderApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RiderRepositoryImpl_Factory implements Factory<RiderRepositoryImpl> {
  private final Provider<RiderApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<JsonCache> cacheProvider;

  // Private; construction goes through create(), and the providers are not called until get().
  private RiderRepositoryImpl_Factory(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JsonCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RiderRepositoryImpl get() {
    // Providers are asked in argument order, api first; an exception from one of them propagates,
    // and no repository is made.
    return newInstance(apiProvider.get(), apiCallerProvider.get(), cacheProvider.get());
  }

  public static RiderRepositoryImpl_Factory create(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JsonCache> cacheProvider) {
    return new RiderRepositoryImpl_Factory(apiProvider, apiCallerProvider, cacheProvider);
  }

  public static RiderRepositoryImpl newInstance(RiderApi api, ApiCaller apiCaller, JsonCache cache) {
    return new RiderRepositoryImpl(api, apiCaller, cache);
  }
}
