/*
 * Holds the class-name string that serves as the lazy map key for the BindsModule entry.
 */
package com.cytevel.delivery.rider.feature.settings;

public final class DocumentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DocumentsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.settings.DocumentsViewModel";
}
