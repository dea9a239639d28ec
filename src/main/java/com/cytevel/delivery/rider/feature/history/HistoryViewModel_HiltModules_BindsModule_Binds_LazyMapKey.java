package com.cytevel.delivery.rider.feature.history;

/**
 * Holds the class name used as the lazy map key for HistoryViewModel.
 */
public final class HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryViewModel keepFieldType;

  /**
   * Must equal HistoryViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.history.HistoryViewModel";
}
