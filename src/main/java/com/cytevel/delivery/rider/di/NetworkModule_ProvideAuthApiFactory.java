/*
 * Supplies the AuthApi for dependency injection by passing a Retrofit from its provider into
 * NetworkModule.provideAuthApi. create stores the Retrofit provider, get resolves it on every
 * call, and the static provideAuthApi turns a null result from the module into an exception
 * instead of injecting it.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.data.remote.api.AuthApi;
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
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  // Asked for a Retrofit each time get runs; this class keeps no instance of its own, so any reuse
  // is decided by the provider.
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthApiFactory(retrofitProvider);
  }

  public static AuthApi provideAuthApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthApi(retrofit));
  }
}
