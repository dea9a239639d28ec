/*
 * Serves the KeyModule's map value as a Dagger factory. create always returns one shared instance,
 * and both get and provide delegate to KeyModule.provide, so every call yields true.
 */
package com.cytevel.delivery.rider.feature.profile;

import dagger.internal.Factory;

public final class VehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when this holder class is first used, which happens on the
   * first create() call.
   */
  private static final class InstanceHolder {
    static final VehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
