/*
 * Pairs the binds entry's lazy class key with the job detail view model's fully qualified name,
 * plus a typed static field.
 */
package com.cytevel.delivery.rider.feature.delivery;

public final class JobDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel";

  static JobDetailViewModel keepFieldType;
}
