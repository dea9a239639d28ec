/*
 * Exposes the KeyModule marker as a Dagger Factory. get delegates to provide, which returns the
 * module's constant true, and create always returns one shared instance.
 */
package com.cytevel.delivery.rider.feature.delivery;

import dagger.internal.Factory;

public final class JobDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JobDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JobDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance on first use by create. The JVM's class
   * initialization keeps that one-time creation thread safe.
   */
  private static final class InstanceHolder {
    static final JobDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
