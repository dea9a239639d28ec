/*
 * Provides DeliveryRepositoryImpl instances to Dagger from five dependency providers captured by
 * create(). Each get() resolves every provider and hands the results to newInstance(), which calls
 * the constructor, so each call yields a new repository; nothing is cached in the factory.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.RiderApi;
import com.cytevel.delivery.rider.domain.repository.JobRepository;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeliveryRepositoryImpl_Factory implements Factory<DeliveryRepositoryImpl> {
  private final Provider<RiderApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<JsonCache> cacheProvider;

  // Private; callers go through create(), and the providers are only stored, not queried, until
  // get().
  private DeliveryRepositoryImpl_Factory(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JobRepository> jobRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider, Provider<JsonCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DeliveryRepositoryImpl get() {
    // Providers are resolved left to right in constructor order: api, apiCaller, jobRepository,
    // riderRepository, cache; an exception from any one of them stops construction and reaches the
    // caller.
    return newInstance(apiProvider.get(), apiCallerProvider.get(), jobRepositoryProvider.get(), riderRepositoryProvider.get(), cacheProvider.get());
  }

  public static DeliveryRepositoryImpl_Factory create(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<JobRepository> jobRepositoryProvider,
      Provider<RiderRepository> riderRepositoryProvider, Provider<JsonCache> cacheProvider) {
    return new DeliveryRepositoryImpl_Factory(apiProvider, apiCallerProvider, jobRepositoryProvider, riderRepositoryProvider, cacheProvider);
  }

  // Builds the repository directly from five dependencies that are already built, without going
  // through providers.
  public static DeliveryRepositoryImpl newInstance(RiderApi api, ApiCaller apiCaller,
      JobRepository jobRepository, RiderRepository riderRepository, JsonCache cache) {
    return new DeliveryRepositoryImpl(api, apiCaller, jobRepository, riderRepository, cache);
  }
}
