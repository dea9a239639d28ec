/*
 * Assembles a PushRegistrar from five dependencies: an Android Context, the SessionStore, the
 * AuthApi, an ApiCaller and a CoroutineScope. create() stores one provider for each, and get()
 * resolves them all and hands them to newInstance(), which calls the constructor directly.
 */
package com.cytevel.delivery.rider.core.notification;

import android.content.Context;

import com.cytevel.delivery.rider.core.datastore.SessionStore;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.data.remote.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PushRegistrar_Factory implements Factory<PushRegistrar> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<AuthApi> apiProvider;

  private final Provider<ApiCaller> apiCallerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private PushRegistrar_Factory(Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<AuthApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.apiProvider = apiProvider;
    this.apiCallerProvider = apiCallerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public PushRegistrar get() {
    // Arguments are evaluated left to right, so the five providers are called in constructor
    // order. Two get() calls make ten provider calls and return two separate registrars, whatever
    // the providers cache.
    return newInstance(contextProvider.get(), sessionStoreProvider.get(), apiProvider.get(), apiCallerProvider.get(), scopeProvider.get());
  }

  public static PushRegistrar_Factory create(Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<AuthApi> apiProvider,
      Provider<ApiCaller> apiCallerProvider, Provider<CoroutineScope> scopeProvider) {
    return new PushRegistrar_Factory(contextProvider, sessionStoreProvider, apiProvider, apiCallerProvider, scopeProvider);
  }

  /**
   * Usable without providers when the caller already holds the dependencies, but the argument
   * order must match the constructor.
   */
  public static PushRegistrar newInstance(Context context, SessionStore sessionStore, AuthApi api,
      ApiCaller apiCaller, CoroutineScope scope) {
    return new PushRegistrar(context, sessionStore, api, apiCaller, scope);
  }
}
