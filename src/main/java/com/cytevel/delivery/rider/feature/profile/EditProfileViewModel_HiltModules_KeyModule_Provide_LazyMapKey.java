/*
 * Holds the fully qualified name of EditProfileViewModel, which is the class key that
 * KeyModule.provide registers under.
 */
package com.cytevel.delivery.rider.feature.profile;

public final class EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EditProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.profile.EditProfileViewModel";
}
