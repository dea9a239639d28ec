/*
 * Supplies SystemLocaleProvider to Dagger through one shared factory with no state; create() hands
 * out that factory, and each get() calls newInstance() for a new object.
 */
package com.cytevel.delivery.rider.core.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemLocaleProvider_Factory implements Factory<SystemLocaleProvider> {
  @Override
  public SystemLocaleProvider get() {
    return newInstance();
  }

  public static SystemLocaleProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemLocaleProvider newInstance() {
    return new SystemLocaleProvider();
  }

  // The JVM builds INSTANCE once, on first use of this holder.
  private static final class InstanceHolder {
    static final SystemLocaleProvider_Factory INSTANCE = new SystemLocaleProvider_Factory();
  }
}
