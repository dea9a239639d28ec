/*
 * Holds the fully qualified name of AccountViewModel, which is the class key that
 * BindsModule.binds registers under.
 */
package com.cytevel.delivery.rider.feature.profile;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.profile.AccountViewModel";
}
