/*
 * Builds RegisterViewModel objects for Dagger from an auth repository and a locale provider.
 * create captures both providers, and get resolves them on every call before passing them to
 * newInstance and the view model constructor. Since nothing is cached, each get returns a new view
 * model.
 */
package com.cytevel.delivery.rider.feature.auth;

import com.cytevel.delivery.rider.core.utils.LocaleProvider;
import com.cytevel.delivery.rider.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LocaleProvider> localeProvider;

  private RegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<LocaleProvider> localeProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public RegisterViewModel get() {
    // The auth repository is resolved first, then the locale provider, matching the constructor's
    // parameter order.
    return newInstance(authRepositoryProvider.get(), localeProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<LocaleProvider> localeProvider) {
    return new RegisterViewModel_Factory(authRepositoryProvider, localeProvider);
  }

  public static RegisterViewModel newInstance(AuthRepository authRepository,
      LocaleProvider localeProvider) {
    return new RegisterViewModel(authRepository, localeProvider);
  }
}
