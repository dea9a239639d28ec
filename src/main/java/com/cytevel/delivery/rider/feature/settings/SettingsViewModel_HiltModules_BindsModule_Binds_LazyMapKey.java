/*
 * Holds the class-name string used as the lazy map key for the BindsModule entry of
 * SettingsViewModel.
 */
package com.cytevel.delivery.rider.feature.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.settings.SettingsViewModel";
}
