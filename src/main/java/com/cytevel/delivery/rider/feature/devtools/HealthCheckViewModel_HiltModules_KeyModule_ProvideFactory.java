/*
 * Exposes KeyModule's constant true for HealthCheckViewModel as a Dagger Factory of Boolean.
 * create() returns one shared instance, which the nested InstanceHolder builds on first access.
 * get() boxes the same constant.
 */
package com.cytevel.delivery.rider.feature.devtools;

import dagger.internal.Factory;

public final class HealthCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HealthCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
