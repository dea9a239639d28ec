/*
 * Builds a RealtimeClient from the SessionStore, a kotlinx Json instance and a CoroutineScope. All
 * three providers are resolved on each get() and passed in that order to the constructor.
 */
package com.cytevel.delivery.rider.core.realtime;

import com.cytevel.delivery.rider.core.datastore.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class RealtimeClient_Factory implements Factory<RealtimeClient> {
  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private RealtimeClient_Factory(Provider<SessionStore> sessionStoreProvider,
      Provider<Json> jsonProvider, Provider<CoroutineScope> scopeProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.jsonProvider = jsonProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public RealtimeClient get() {
    return newInstance(sessionStoreProvider.get(), jsonProvider.get(), scopeProvider.get());
  }

  public static RealtimeClient_Factory create(Provider<SessionStore> sessionStoreProvider,
      Provider<Json> jsonProvider, Provider<CoroutineScope> scopeProvider) {
    return new RealtimeClient_Factory(sessionStoreProvider, jsonProvider, scopeProvider);
  }

  /**
   * Each call constructs a separate RealtimeClient. JobWatcher_Factory receives its client through
   * a provider, so whether several watchers share one client depends on how that provider is
   * scoped.
   */
  public static RealtimeClient newInstance(SessionStore sessionStore, Json json,
      CoroutineScope scope) {
    return new RealtimeClient(sessionStore, json, scope);
  }
}
