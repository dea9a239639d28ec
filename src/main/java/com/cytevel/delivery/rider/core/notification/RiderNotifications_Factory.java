/*
 * Creates a RiderNotifications from the Context that its one provider returns when get() runs.
 */
package com.cytevel.delivery.rider.core.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RiderNotifications_Factory implements Factory<RiderNotifications> {
  private final Provider<Context> contextProvider;

  private RiderNotifications_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RiderNotifications get() {
    return newInstance(contextProvider.get());
  }

  public static RiderNotifications_Factory create(Provider<Context> contextProvider) {
    return new RiderNotifications_Factory(contextProvider);
  }

  /**
   * Builds a new object on every call, so any sharing of one RiderNotifications has to come from
   * how this factory's provider is scoped.
   */
  public static RiderNotifications newInstance(Context context) {
    return new RiderNotifications(context);
  }
}
