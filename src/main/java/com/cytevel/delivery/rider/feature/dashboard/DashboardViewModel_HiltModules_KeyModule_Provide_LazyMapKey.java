/*
 * Pairs the key module entry's lazy class key with the dashboard view model's fully qualified
 * name, plus a typed static field.
 */
package com.cytevel.delivery.rider.feature.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
