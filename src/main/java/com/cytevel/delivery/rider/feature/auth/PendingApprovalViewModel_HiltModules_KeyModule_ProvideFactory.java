/*
 * Wraps KeyModule.provide in a Dagger Factory of Boolean. create returns a single shared instance
 * from a nested holder class, which the JVM initializes on first access. get delegates to provide,
 * so it always answers true.
 */
package com.cytevel.delivery.rider.feature.auth;

import dagger.internal.Factory;

public final class PendingApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PendingApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PendingApprovalViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PendingApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
