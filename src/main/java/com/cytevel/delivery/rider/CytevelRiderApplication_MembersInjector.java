/*
 * Fills the injected fields of CytevelRiderApplication from ten providers. create stores the
 * providers, and injectMembers then assigns each field through its own static inject method. The
 * image-loader field receives its provider unresolved, so an ImageLoader is only obtained when the
 * application calls get(). The other nine providers are resolved with get() during injection.
 */
package com.cytevel.delivery.rider;

import androidx.hilt.work.HiltWorkerFactory;

import coil3.ImageLoader;

import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.notification.AppVisibility;
import com.cytevel.delivery.rider.core.notification.PushRegistrar;
import com.cytevel.delivery.rider.core.notification.RiderNotifications;
import com.cytevel.delivery.rider.core.realtime.JobWatcher;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;
import com.cytevel.delivery.rider.service.location.RiderServiceController;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Fields are assigned directly from this class, so every injected field in CytevelRiderApplication
 * must be neither private nor final.
 */
public final class CytevelRiderApplication_MembersInjector implements MembersInjector<CytevelRiderApplication> {
  /**
   * Kept as a provider and handed over as-is by injectImageLoader, never resolved here.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AppVisibility> visibilityProvider;

  private final Provider<RiderNotifications> notificationsProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<RiderServiceController> serviceControllerProvider;

  private final Provider<JobWatcher> jobWatcherProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<PushRegistrar> pushRegistrarProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Private; instances come only from create.
   */
  private CytevelRiderApplication_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<HiltWorkerFactory> workerFactoryProvider, Provider<AppVisibility> visibilityProvider, Provider<RiderNotifications> notificationsProvider, Provider<RiderRepository> riderRepositoryProvider, Provider<RiderServiceController> serviceControllerProvider, Provider<JobWatcher> jobWatcherProvider, Provider<SessionStore> sessionStoreProvider, Provider<PushRegistrar> pushRegistrarProvider, Provider<CoroutineScope> scopeProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.visibilityProvider = visibilityProvider;
    this.notificationsProvider = notificationsProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.jobWatcherProvider = jobWatcherProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.pushRegistrarProvider = pushRegistrarProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and stores them unchanged; nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<CytevelRiderApplication> create(
      Provider<ImageLoader> imageLoaderProvider, Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AppVisibility> visibilityProvider,
      Provider<RiderNotifications> notificationsProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<RiderServiceController> serviceControllerProvider,
      Provider<JobWatcher> jobWatcherProvider, Provider<SessionStore> sessionStoreProvider,
      Provider<PushRegistrar> pushRegistrarProvider, Provider<CoroutineScope> scopeProvider) {
    return new CytevelRiderApplication_MembersInjector(imageLoaderProvider, workerFactoryProvider, visibilityProvider, notificationsProvider, riderRepositoryProvider, serviceControllerProvider, jobWatcherProvider, sessionStoreProvider, pushRegistrarProvider, scopeProvider);
  }

  /**
   * Calls get() on nine providers in the order written, so any objects behind them are built at
   * this point. If one get() throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(CytevelRiderApplication instance) {
    // The provider itself is passed instead of a value, which defers building the ImageLoader
    // until the application asks for it.
    injectImageLoader(instance, imageLoaderProvider);
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectVisibility(instance, visibilityProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectRiderRepository(instance, riderRepositoryProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
    injectJobWatcher(instance, jobWatcherProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectPushRegistrar(instance, pushRegistrarProvider.get());
    injectScope(instance, scopeProvider.get());
  }

  /**
   * Public and static, so a component can set this one field without an injector instance. The
   * field must accept a javax.inject.Provider.
   */
  public static void injectImageLoader(CytevelRiderApplication instance,
      javax.inject.Provider<ImageLoader> imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectWorkerFactory(CytevelRiderApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectVisibility(CytevelRiderApplication instance, AppVisibility visibility) {
    instance.visibility = visibility;
  }

  public static void injectNotifications(CytevelRiderApplication instance,
      RiderNotifications notifications) {
    instance.notifications = notifications;
  }

  public static void injectRiderRepository(CytevelRiderApplication instance,
      RiderRepository riderRepository) {
    instance.riderRepository = riderRepository;
  }

  public static void injectServiceController(CytevelRiderApplication instance,
      RiderServiceController serviceController) {
    instance.serviceController = serviceController;
  }

  public static void injectJobWatcher(CytevelRiderApplication instance, JobWatcher jobWatcher) {
    instance.jobWatcher = jobWatcher;
  }

  public static void injectSessionStore(CytevelRiderApplication instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectPushRegistrar(CytevelRiderApplication instance,
      PushRegistrar pushRegistrar) {
    instance.pushRegistrar = pushRegistrar;
  }

  /**
   * Stores whatever CoroutineScope the binding supplies; this class neither creates nor cancels
   * it.
   */
  public static void injectScope(CytevelRiderApplication instance, CoroutineScope scope) {
    instance.scope = scope;
  }
}
