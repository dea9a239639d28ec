/*
 * Exposes the KeyModule marker as a Dagger Factory. get delegates to provide, which returns the
 * module's constant true, and create always hands back one shared instance.
 */
package com.cytevel.delivery.rider.feature.availability;

import dagger.internal.Factory;

public final class AvailabilityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AvailabilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AvailabilityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create first touches it. The JVM's
   * class initialization makes that one-time creation thread safe.
   */
  private static final class InstanceHolder {
    static final AvailabilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvailabilityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
