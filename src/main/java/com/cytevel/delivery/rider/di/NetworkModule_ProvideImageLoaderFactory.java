/*
 * Supplies the image loader by handing an Android Context and an OkHttpClient to
 * NetworkModule.provideImageLoader. Both providers are read on every get call in argument order,
 * context first and then client, and a null loader from the module is turned into an exception by
 * the precondition check.
 */
package com.cytevel.delivery.rider.di;

import android.content.Context;
import coil3.ImageLoader;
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
public final class NetworkModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  // Which OkHttpClient arrives here depends on how create was wired; this class uses whatever the
  // provider returns.
  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_ProvideImageLoaderFactory(Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(contextProvider, clientProvider);
  }

  public static ImageLoader provideImageLoader(Context context, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideImageLoader(context, client));
  }
}
