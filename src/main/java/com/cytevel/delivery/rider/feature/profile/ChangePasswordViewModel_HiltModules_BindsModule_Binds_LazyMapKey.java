/*
 * Holds the fully qualified name of ChangePasswordViewModel, which is the class key that
 * BindsModule.binds registers under.
 */
package com.cytevel.delivery.rider.feature.profile;

public final class ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangePasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel";
}
