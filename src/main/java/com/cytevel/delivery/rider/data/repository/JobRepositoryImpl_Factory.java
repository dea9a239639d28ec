/*
 * Supplies JobRepositoryImpl to Dagger from providers of RiderApi, ApiCaller, RiderRepository and
 * JsonCache, which create() stores through the private constructor. Each get() resolves all four
 * and passes them to newInstance(), so the factory keeps no instance of its own and every call
 * builds a new repository.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.RiderApi;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JobRepositoryImpl_Factory implements Factory<JobRepositoryImpl> {
  private final Provider<RiderApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  // RiderRepository is a dependency here, so the object graph must be able to supply one before a
  // JobRepositoryImpl can be made.
  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<JsonCache> cacheProvider;

  private JobRepositoryImpl_Factory(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<RiderRepository> riderRepositoryProvider,
      Provider<JsonCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public JobRepositoryImpl get() {
    // Providers are resolved in constructor order; a provider that throws stops the call before
    // the constructor runs.
    return newInstance(apiProvider.get(), apiCallerProvider.get(), riderRepositoryProvider.get(), cacheProvider.get());
  }

  public static JobRepositoryImpl_Factory create(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<RiderRepository> riderRepositoryProvider,
      Provider<JsonCache> cacheProvider) {
    return new JobRepositoryImpl_Factory(apiProvider, apiCallerProvider, riderRepositoryProvider, cacheProvider);
  }

  public static JobRepositoryImpl newInstance(RiderApi api, ApiCaller apiCaller,
      RiderRepository riderRepository, JsonCache cache) {
    return new JobRepositoryImpl(api, apiCaller, riderRepository, cache);
  }
}
