/*
 * Supplies DeliveryTrackingRepositoryImpl to Dagger by storing a RiderApi provider and an
 * ApiCaller provider in create() and resolving both on every get(), so each call passes new
 * lookups to newInstance() and yields a new repository.
 */
package com.cytevel.delivery.rider.data.repository;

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
public final class DeliveryTrackingRepositoryImpl_Factory implements Factory<DeliveryTrackingRepositoryImpl> {
  private final Provider<RiderApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private DeliveryTrackingRepositoryImpl_Factory(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
  }

  @Override
  public DeliveryTrackingRepositoryImpl get() {
    // The api is resolved before apiCaller; if either provider throws, no repository is built.
    return newInstance(apiProvider.get(), apiCallerProvider.get());
  }

  public static DeliveryTrackingRepositoryImpl_Factory create(Provider<RiderApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider) {
    return new DeliveryTrackingRepositoryImpl_Factory(apiProvider, apiCallerProvider);
  }

  // Constructor path for callers that already hold both dependencies.
  public static DeliveryTrackingRepositoryImpl newInstance(RiderApi api, ApiCaller apiCaller) {
    return new DeliveryTrackingRepositoryImpl(api, apiCaller);
  }
}
