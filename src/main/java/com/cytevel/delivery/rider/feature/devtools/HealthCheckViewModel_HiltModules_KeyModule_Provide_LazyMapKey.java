package com.cytevel.delivery.rider.feature.devtools;

/**
 * Holds the class name used as the lazy map key for HealthCheckViewModel.
 */
public final class HealthCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HealthCheckViewModel keepFieldType;

  /**
   * Must equal HealthCheckViewModel's fully qualified name, or key lookup misses.
   */
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel";
}
