/*
 * Dagger Factory for the API OkHttpClient: it holds providers for a base client, header and auth
 * interceptors, a session-invalidation interceptor and a token authenticator, and on get resolves
 * each and passes them to NetworkModule.provideApiOkHttpClient. Instances come only through
 * create, since the constructor is private. The static provideApiOkHttpClient lets code that
 * already holds the five objects build the client without providers.
 */
package com.cytevel.delivery.rider.di;

import com.cytevel.delivery.rider.core.network.AuthInterceptor;
import com.cytevel.delivery.rider.core.network.DefaultHeadersInterceptor;
import com.cytevel.delivery.rider.core.network.auth.SessionInvalidationInterceptor;
import com.cytevel.delivery.rider.core.network.auth.TokenAuthenticator;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> baseProvider;

  private final Provider<DefaultHeadersInterceptor> headersProvider;

  private final Provider<AuthInterceptor> authProvider;

  private final Provider<SessionInvalidationInterceptor> sessionInvalidationProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  // Only stores the providers; nothing is resolved until get, so building the factory does not
  // build its dependencies.
  private NetworkModule_ProvideApiOkHttpClientFactory(Provider<OkHttpClient> baseProvider, Provider<DefaultHeadersInterceptor> headersProvider, Provider<AuthInterceptor> authProvider, Provider<SessionInvalidationInterceptor> sessionInvalidationProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.baseProvider = baseProvider;
    this.headersProvider = headersProvider;
    this.authProvider = authProvider;
    this.sessionInvalidationProvider = sessionInvalidationProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every get asks each provider again, in the order the module method's parameters expect;
    // whether those return shared instances depends on their own bindings.
    return provideApiOkHttpClient(baseProvider.get(), headersProvider.get(), authProvider.get(), sessionInvalidationProvider.get(), tokenAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideApiOkHttpClientFactory create(Provider<OkHttpClient> baseProvider, Provider<DefaultHeadersInterceptor> headersProvider, Provider<AuthInterceptor> authProvider, Provider<SessionInvalidationInterceptor> sessionInvalidationProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new NetworkModule_ProvideApiOkHttpClientFactory(baseProvider, headersProvider, authProvider, sessionInvalidationProvider, tokenAuthenticatorProvider);
  }

  public static OkHttpClient provideApiOkHttpClient(OkHttpClient base, DefaultHeadersInterceptor headers, AuthInterceptor auth, SessionInvalidationInterceptor sessionInvalidation, TokenAuthenticator tokenAuthenticator) {
    // A null from the module method fails here with an exception instead of reaching callers that
    // expect a client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiOkHttpClient(base, headers, auth, sessionInvalidation, tokenAuthenticator));
  }
}
