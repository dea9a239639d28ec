/*
 * Holds the fully qualified class name used as the lazy map key for the KeyModule entry, with a
 * null field typed as SettingsViewModel.
 */
package com.cytevel.delivery.rider.feature.settings;

@SuppressWarnings("unchecked")
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.settings.SettingsViewModel";
}
