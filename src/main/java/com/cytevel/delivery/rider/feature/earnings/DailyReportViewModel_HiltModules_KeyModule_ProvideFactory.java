/*
 * Wraps KeyModule's constant true for DailyReportViewModel as a Dagger Factory of Boolean.
 * create() hands out a single instance, built lazily by the nested holder class. get() and
 * provide() both forward to KeyModule.provide().
 */
package com.cytevel.delivery.rider.feature.earnings;

import dagger.internal.Factory;

public final class DailyReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DailyReportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DailyReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
