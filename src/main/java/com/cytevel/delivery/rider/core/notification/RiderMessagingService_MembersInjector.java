/*
 * Fills three fields of an existing RiderMessagingService rather than constructing it: the push
 * registrar, the notification helper and the job watcher. injectMembers() resolves each provider
 * once per call and assigns the results through the static setters, which can also be called one
 * at a time.
 */
package com.cytevel.delivery.rider.core.notification;

import com.cytevel.delivery.rider.core.realtime.JobWatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RiderMessagingService_MembersInjector implements MembersInjector<RiderMessagingService> {
  private final Provider<PushRegistrar> registrarProvider;

  private final Provider<RiderNotifications> notificationsProvider;

  private final Provider<JobWatcher> watcherProvider;

  private RiderMessagingService_MembersInjector(Provider<PushRegistrar> registrarProvider,
      Provider<RiderNotifications> notificationsProvider,
      Provider<JobWatcher> watcherProvider) {
    this.registrarProvider = registrarProvider;
    this.notificationsProvider = notificationsProvider;
    this.watcherProvider = watcherProvider;
  }

  @Override
  public void injectMembers(RiderMessagingService instance) {
    // Assignment runs registrar, notifications, watcher; until this method returns, the later
    // fields still hold whatever they held before.
    injectRegistrar(instance, registrarProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectWatcher(instance, watcherProvider.get());
  }

  public static MembersInjector<RiderMessagingService> create(
      Provider<PushRegistrar> registrarProvider, Provider<RiderNotifications> notificationsProvider,
      Provider<JobWatcher> watcherProvider) {
    return new RiderMessagingService_MembersInjector(registrarProvider, notificationsProvider, watcherProvider);
  }

  /**
   * Writes the field directly, so registrar, notifications and watcher in RiderMessagingService
   * must stay visible within this package; making them private stops this from compiling.
   */
  public static void injectRegistrar(RiderMessagingService instance, PushRegistrar registrar) {
    instance.registrar = registrar;
  }

  public static void injectNotifications(RiderMessagingService instance,
      RiderNotifications notifications) {
    instance.notifications = notifications;
  }

  public static void injectWatcher(RiderMessagingService instance, JobWatcher watcher) {
    instance.watcher = watcher;
  }
}
