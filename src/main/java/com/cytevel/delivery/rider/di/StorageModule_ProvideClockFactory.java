/*
 * Supplies the java.time Clock from StorageModule.provideClock through a single shared factory;
 * get calls the module every time and throws if it returns null.
 */
package com.cytevel.delivery.rider.di;

import java.time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static StorageModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Being static, this can also be called directly wherever a Clock is needed outside the graph.
  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideClock());
  }

  private static final class InstanceHolder {
    static final StorageModule_ProvideClockFactory INSTANCE = new StorageModule_ProvideClockFactory();
  }
}
