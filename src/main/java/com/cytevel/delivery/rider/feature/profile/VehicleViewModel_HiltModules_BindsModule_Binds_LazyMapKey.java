/*
 * Holds the fully qualified name of VehicleViewModel, which is the class key that
 * BindsModule.binds registers under.
 */
package com.cytevel.delivery.rider.feature.profile;

public final class VehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.profile.VehicleViewModel";
}
