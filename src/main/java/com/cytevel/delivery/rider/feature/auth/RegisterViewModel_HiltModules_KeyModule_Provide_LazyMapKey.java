/*
 * Holds the RegisterViewModel class name used as the KeyModule entry's lazy key.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.RegisterViewModel";

  static RegisterViewModel keepFieldType;
}
