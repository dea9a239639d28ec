/*
 * Holds the fully qualified name of JobsViewModel, which is the class key used by
 * BindsModule.binds.
 */
package com.cytevel.delivery.rider.feature.jobs;

public final class JobsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static JobsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.jobs.JobsViewModel";
}
