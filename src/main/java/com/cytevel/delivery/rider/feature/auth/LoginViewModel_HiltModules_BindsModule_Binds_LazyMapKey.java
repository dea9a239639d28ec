/*
 * Holds the LoginViewModel class name serving as the BindsModule entry's lazy key.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.LoginViewModel";

  static LoginViewModel keepFieldType;
}
