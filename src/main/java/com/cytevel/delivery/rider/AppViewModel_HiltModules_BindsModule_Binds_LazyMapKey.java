/*
 * Names AppViewModel by its full class name for BindsModule's lazy class key.
 */
package com.cytevel.delivery.rider;

public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.AppViewModel";
}
