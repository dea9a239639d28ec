package com.cytevel.delivery.rider.feature.earnings;

/**
 * Holds the class name used as the lazy map key for DailyReportViewModel.
 */
public final class DailyReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DailyReportViewModel keepFieldType;

  /**
   * Must equal DailyReportViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel";
}
