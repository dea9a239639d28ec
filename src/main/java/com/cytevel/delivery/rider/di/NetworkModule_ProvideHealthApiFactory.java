/*
 * Supplies the HealthApi by passing the Retrofit from its provider into
 * NetworkModule.provideHealthApi. get resolves the provider and calls the module on every call,
 * with no caching here, and a null from the module throws instead of reaching the graph.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.data.remote.api.HealthApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideHealthApiFactory implements Factory<HealthApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideHealthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HealthApi get() {
    return provideHealthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHealthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHealthApiFactory(retrofitProvider);
  }

  // Static form for callers that already hold a Retrofit and need no factory instance.
  public static HealthApi provideHealthApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHealthApi(retrofit));
  }
}
