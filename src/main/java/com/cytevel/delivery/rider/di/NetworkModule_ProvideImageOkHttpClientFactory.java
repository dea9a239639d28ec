/*
 * Supplies an OkHttpClient for images that is derived from a base client: get reads the base from
 * its provider and passes it to NetworkModule.provideImageOkHttpClient. A null result throws, and
 * each call asks the provider and the module again, so nothing is cached here.
 */
package com.cytevel.delivery.rider.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideImageOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> baseProvider;

  private NetworkModule_ProvideImageOkHttpClientFactory(Provider<OkHttpClient> baseProvider) {
    this.baseProvider = baseProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideImageOkHttpClient(baseProvider.get());
  }

  public static NetworkModule_ProvideImageOkHttpClientFactory create(Provider<OkHttpClient> baseProvider) {
    return new NetworkModule_ProvideImageOkHttpClientFactory(baseProvider);
  }

  // The base client is handed over as it comes; whatever the module does with it is decided there.
  public static OkHttpClient provideImageOkHttpClient(OkHttpClient base) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideImageOkHttpClient(base));
  }
}
