/*
 * Serves the KeyModule's map value as a Dagger factory. create always returns one shared instance,
 * and both get and provide delegate to KeyModule.provide, which returns true.
 */
package com.cytevel.delivery.rider.feature.jobs;

import dagger.internal.Factory;

public final class JobsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is set when the holder class is first used, so the single instance
   * is created on the first create() call.
   */
  private static final class InstanceHolder {
    static final JobsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
