/*
 * Holds the class name used as the lazy key of the BindsModule map entry.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel";

  static ForgotPasswordViewModel keepFieldType;
}
