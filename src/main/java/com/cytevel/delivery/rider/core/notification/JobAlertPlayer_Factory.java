/*
 * Builds a JobAlertPlayer from a Context and a RiderNotifications, each fetched from its own
 * provider at the moment get() runs.
 */
package com.cytevel.delivery.rider.core.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JobAlertPlayer_Factory implements Factory<JobAlertPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<RiderNotifications> notificationsProvider;

  private JobAlertPlayer_Factory(Provider<Context> contextProvider,
      Provider<RiderNotifications> notificationsProvider) {
    this.contextProvider = contextProvider;
    this.notificationsProvider = notificationsProvider;
  }

  @Override
  public JobAlertPlayer get() {
    // Each call reads both providers again, left to right, so whether the player and its
    // notifications are shared or new depends on the providers passed to create().
    return newInstance(contextProvider.get(), notificationsProvider.get());
  }

  public static JobAlertPlayer_Factory create(Provider<Context> contextProvider,
      Provider<RiderNotifications> notificationsProvider) {
    return new JobAlertPlayer_Factory(contextProvider, notificationsProvider);
  }

  public static JobAlertPlayer newInstance(Context context, RiderNotifications notifications) {
    return new JobAlertPlayer(context, notifications);
  }
}
