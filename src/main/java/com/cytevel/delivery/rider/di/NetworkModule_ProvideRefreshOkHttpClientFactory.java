/*
 * Supplies an OkHttpClient built from a base client and a DefaultHeadersInterceptor, both passed
 * to NetworkModule.provideRefreshOkHttpClient. Both providers are resolved on every get, base
 * first, and the module's result must be non-null or the precondition check throws. Its output
 * type is the same OkHttpClient as the base and image clients, so which one a consumer gets
 * follows from the providers wired into create, not from the type.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.core.network.DefaultHeadersInterceptor;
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
public final class NetworkModule_ProvideRefreshOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> baseProvider;

  // The interceptor comes from its own provider on every get; how it is attached to the client is
  // left to the module.
  private final Provider<DefaultHeadersInterceptor> headersProvider;

  private NetworkModule_ProvideRefreshOkHttpClientFactory(Provider<OkHttpClient> baseProvider, Provider<DefaultHeadersInterceptor> headersProvider) {
    this.baseProvider = baseProvider;
    this.headersProvider = headersProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideRefreshOkHttpClient(baseProvider.get(), headersProvider.get());
  }

  public static NetworkModule_ProvideRefreshOkHttpClientFactory create(Provider<OkHttpClient> baseProvider, Provider<DefaultHeadersInterceptor> headersProvider) {
    return new NetworkModule_ProvideRefreshOkHttpClientFactory(baseProvider, headersProvider);
  }

  public static OkHttpClient provideRefreshOkHttpClient(OkHttpClient base, DefaultHeadersInterceptor headers) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshOkHttpClient(base, headers));
  }
}
