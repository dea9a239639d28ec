/*
 * Supplies the RefreshApi from an OkHttpClient and a Json instance, both read from providers on
 * each get and passed to NetworkModule.provideRefreshApi. Unlike the Auth, Health and Rider
 * factories it takes no Retrofit provider, so the module receives the client and the Json itself.
 * A null result throws.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.data.remote.api.RefreshApi;
import kotlinx.serialization.json.Json;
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
public final class NetworkModule_ProvideRefreshApiFactory implements Factory<RefreshApi> {
  // On each get the client is read first and the Json second, matching the argument order.
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Json> jsonProvider;

  private NetworkModule_ProvideRefreshApiFactory(Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    this.clientProvider = clientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public RefreshApi get() {
    return provideRefreshApi(clientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideRefreshApiFactory create(Provider<OkHttpClient> clientProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideRefreshApiFactory(clientProvider, jsonProvider);
  }

  public static RefreshApi provideRefreshApi(OkHttpClient client, Json json) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshApi(client, json));
  }
}
