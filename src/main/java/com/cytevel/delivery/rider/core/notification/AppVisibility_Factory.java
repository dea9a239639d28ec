/*
 * Supplies AppVisibility objects through one shared factory that builds a fresh, argument-free
 * instance on every request.
 */
package com.cytevel.delivery.rider.core.notification;

import dagger.internal.Factory;

public final class AppVisibility_Factory implements Factory<AppVisibility> {
  @Override
  public AppVisibility get() {
    return newInstance();
  }

  public static AppVisibility_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVisibility newInstance() {
    return new AppVisibility();
  }

  /**
   * The nested holder delays creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    static final AppVisibility_Factory INSTANCE = new AppVisibility_Factory();
  }
}
