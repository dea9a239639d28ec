package com.cytevel.delivery.rider.feature.earnings;

/**
 * Holds the class name used as the lazy map key for EarningsViewModel.
 */
public final class EarningsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EarningsViewModel keepFieldType;

  /**
   * Must equal EarningsViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.earnings.EarningsViewModel";
}
