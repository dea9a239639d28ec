/*
 * Fills six dependency fields on an already created RiderOnlineService instead of constructing it.
 * The injector keeps one provider per dependency, and injectMembers asks each provider in turn and
 * writes the result through a matching static method. Those static methods assign the service's
 * fields directly, so they can also be called one at a time with a value already in hand. For
 * these assignments to compile, the fields must be non-private and reachable from this package.
 */
package com.cytevel.delivery.rider.service.location;

import com.cytevel.delivery.rider.core.location.LocationReporter;
import com.cytevel.delivery.rider.core.location.LocationTracker;
import com.cytevel.delivery.rider.core.notification.RiderNotifications;
import com.cytevel.delivery.rider.core.realtime.JobWatcher;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RiderOnlineService_MembersInjector implements MembersInjector<RiderOnlineService> {
  // Each of the six providers is queried exactly once per injectMembers call.
  private final Provider<RiderNotifications> notificationsProvider;

  private final Provider<LocationTracker> trackerProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<LocationReporter> reporterProvider;

  private final Provider<JobWatcher> jobWatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private RiderOnlineService_MembersInjector(Provider<RiderNotifications> notificationsProvider,
      Provider<LocationTracker> trackerProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<LocationReporter> reporterProvider, Provider<JobWatcher> jobWatcherProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.notificationsProvider = notificationsProvider;
    this.trackerProvider = trackerProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.reporterProvider = reporterProvider;
    this.jobWatcherProvider = jobWatcherProvider;
    this.scopeProvider = scopeProvider;
  }

  // Fields are set in this order: notifications, tracker, repository, reporter, job watcher,
  // scope. Each provider's get runs just before its own field is written. If a provider throws,
  // the fields before it are already set and the ones after it stay untouched.
  @Override
  public void injectMembers(RiderOnlineService instance) {
    injectNotifications(instance, notificationsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectRiderRepository(instance, riderRepositoryProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectJobWatcher(instance, jobWatcherProvider.get());
    injectScope(instance, scopeProvider.get());
  }

  // Returns the injector typed as MembersInjector, so callers depend only on injectMembers; the
  // six providers must be given in the same order as the constructor's parameters.
  public static MembersInjector<RiderOnlineService> create(
      Provider<RiderNotifications> notificationsProvider,
      Provider<LocationTracker> trackerProvider, Provider<RiderRepository> riderRepositoryProvider,
      Provider<LocationReporter> reporterProvider, Provider<JobWatcher> jobWatcherProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new RiderOnlineService_MembersInjector(notificationsProvider, trackerProvider, riderRepositoryProvider, reporterProvider, jobWatcherProvider, scopeProvider);
  }

  public static void injectNotifications(RiderOnlineService instance,
      RiderNotifications notifications) {
    // Overwrites any earlier value; injecting the same instance twice replaces every field with
    // fresh provider results.
    instance.notifications = notifications;
  }

  public static void injectTracker(RiderOnlineService instance, LocationTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectRiderRepository(RiderOnlineService instance,
      RiderRepository riderRepository) {
    instance.riderRepository = riderRepository;
  }

  public static void injectReporter(RiderOnlineService instance, LocationReporter reporter) {
    instance.reporter = reporter;
  }

  public static void injectJobWatcher(RiderOnlineService instance, JobWatcher jobWatcher) {
    instance.jobWatcher = jobWatcher;
  }

  // The scope arrives like any other dependency; this class neither creates nor cancels it.
  public static void injectScope(RiderOnlineService instance, CoroutineScope scope) {
    instance.scope = scope;
  }
}
