/*
 * Builds RiderServiceController instances for Dagger from four providers: an Android Context,
 * SessionStore, RiderRepository and LocationAccess. Each get call reads all four in that order and
 * passes them to newInstance, which forwards them unchanged to the constructor. The controller
 * takes every dependency through its constructor, so unlike RiderOnlineService it needs no
 * separate field-injection step afterwards.
 */
package com.cytevel.delivery.rider.service.location;

import android.content.Context;

import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.location.LocationAccess;
import com.cytevel.delivery.rider.domain.repository.RiderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RiderServiceController_Factory implements Factory<RiderServiceController> {
  // Which Context is supplied is decided by the binding behind this provider, not by this factory.
  private final Provider<Context> contextProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<RiderRepository> riderRepositoryProvider;

  private final Provider<LocationAccess> locationAccessProvider;

  private RiderServiceController_Factory(Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<LocationAccess> locationAccessProvider) {
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.riderRepositoryProvider = riderRepositoryProvider;
    this.locationAccessProvider = locationAccessProvider;
  }

  @Override
  public RiderServiceController get() {
    // All four providers are called on every get, in declaration order. If one of them throws, the
    // constructor never runs and the providers after it are not asked.
    return newInstance(contextProvider.get(), sessionStoreProvider.get(), riderRepositoryProvider.get(), locationAccessProvider.get());
  }

  public static RiderServiceController_Factory create(Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<RiderRepository> riderRepositoryProvider,
      Provider<LocationAccess> locationAccessProvider) {
    return new RiderServiceController_Factory(contextProvider, sessionStoreProvider, riderRepositoryProvider, locationAccessProvider);
  }

  // Static path for callers that already hold all four dependencies; it does no checks and passes
  // each argument straight to the constructor.
  public static RiderServiceController newInstance(Context context, SessionStore sessionStore,
      RiderRepository riderRepository, LocationAccess locationAccess) {
    return new RiderServiceController(context, sessionStore, riderRepository, locationAccess);
  }
}
