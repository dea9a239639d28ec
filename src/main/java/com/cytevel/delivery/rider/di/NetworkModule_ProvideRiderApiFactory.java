/*
 * Supplies the RiderApi by reading a Retrofit from its provider and passing it to
 * NetworkModule.provideRiderApi, following the same pattern as the Auth and Health factories.
 * Every get resolves the provider again and calls the module, and a null return throws instead of
 * being injected.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.data.remote.api.RiderApi;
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
public final class NetworkModule_ProvideRiderApiFactory implements Factory<RiderApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideRiderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RiderApi get() {
    return provideRiderApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRiderApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRiderApiFactory(retrofitProvider);
  }

  public static RiderApi provideRiderApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRiderApi(retrofit));
  }
}
