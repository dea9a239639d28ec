/*
 * Holds the PendingApprovalViewModel class name used as the KeyModule entry's lazy key.
 */
package com.cytevel.delivery.rider.feature.auth;

public final class PendingApprovalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel";

  static PendingApprovalViewModel keepFieldType;
}
