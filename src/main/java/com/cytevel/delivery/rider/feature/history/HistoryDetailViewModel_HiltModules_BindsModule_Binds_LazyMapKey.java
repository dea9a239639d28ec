package com.cytevel.delivery.rider.feature.history;

/**
 * Holds the class name used as the lazy map key for HistoryDetailViewModel.
 */
public final class HistoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HistoryDetailViewModel keepFieldType;

  /**
   * Must equal HistoryDetailViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel";
}
