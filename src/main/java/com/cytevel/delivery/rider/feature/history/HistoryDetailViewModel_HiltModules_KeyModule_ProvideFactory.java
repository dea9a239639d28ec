/*
 * Wraps KeyModule's constant true for HistoryDetailViewModel as a Dagger Factory of Boolean. Only
 * one instance exists, created by the nested InstanceHolder on first access through create().
 * get() and provide() both just forward to KeyModule.provide().
 */
package com.cytevel.delivery.rider.feature.history;

import dagger.internal.Factory;

public final class HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
