/*
 * Holds the LoginViewModel class name serving as the KeyModule entry's lazy key.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.LoginViewModel";

  static LoginViewModel keepFieldType;
}
