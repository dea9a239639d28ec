/*
 * Supplies HealthRepositoryImpl to Dagger from a HealthApi provider and an ApiCaller provider
 * stored by create(); each get() resolves both and passes them to newInstance(), so every call
 * returns a new repository.
 */
package com.cytevel.delivery.rider.data.repository;

import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.HealthApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthRepositoryImpl_Factory implements Factory<HealthRepositoryImpl> {
  private final Provider<HealthApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private HealthRepositoryImpl_Factory(Provider<HealthApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public HealthRepositoryImpl get() {
    // Both providers are asked on each call, api first; nothing is kept between calls.
    return newInstance(apiProvider.get(), apiCallerProvider.get());
  }

  public static HealthRepositoryImpl_Factory create(Provider<HealthApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    return new HealthRepositoryImpl_Factory(apiProvider, apiCallerProvider);
  }

  // Calls the constructor with dependencies that are already resolved.
  public static HealthRepositoryImpl newInstance(HealthApi api, ApiCaller apiCaller) {
    return new HealthRepositoryImpl(api, apiCaller);
  }
}
