/*
 * Builds ImageProcessor objects for Dagger from a Context provider stored in the factory; each
 * get() asks that provider for a Context and passes it to newInstance(), so every call makes a new
 * processor.
 */
package com.cytevel.delivery.rider.core.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImageProcessor_Factory implements Factory<ImageProcessor> {
  private final Provider<Context> contextProvider;

  private ImageProcessor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageProcessor get() {
    // The Context provider is queried on every call, not when the factory is made.
    return newInstance(contextProvider.get());
  }

  public static ImageProcessor_Factory create(Provider<Context> contextProvider) {
    return new ImageProcessor_Factory(contextProvider);
  }

  public static ImageProcessor newInstance(Context context) {
    return new ImageProcessor(context);
  }
}
