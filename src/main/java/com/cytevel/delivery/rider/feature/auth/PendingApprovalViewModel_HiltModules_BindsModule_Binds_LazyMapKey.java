/*
 * Holds the PendingApprovalViewModel class name used as the BindsModule entry's lazy key.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class PendingApprovalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel";

  static PendingApprovalViewModel keepFieldType;
}
