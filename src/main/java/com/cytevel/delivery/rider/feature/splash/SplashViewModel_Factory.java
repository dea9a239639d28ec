/*
 * Builds SplashViewModel instances for Dagger. The factory holds a provider of
 * ResolveStartDestinationUseCase; each get call takes one use case from it and passes it through
 * newInstance to the constructor.
 */
package com.cytevel.delivery.rider.feature.splash;

import com.cytevel.delivery.rider.domain.usecase.ResolveStartDestinationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  // Asked once per get call, so each new view model receives whatever the provider yields at that
  // moment.
  private final Provider<ResolveStartDestinationUseCase> resolveStartDestinationProvider;

  private SplashViewModel_Factory(
      Provider<ResolveStartDestinationUseCase> resolveStartDestinationProvider) {
    this.resolveStartDestinationProvider = resolveStartDestinationProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(resolveStartDestinationProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<ResolveStartDestinationUseCase> resolveStartDestinationProvider) {
    return new SplashViewModel_Factory(resolveStartDestinationProvider);
  }

  // Static path for building the view model directly from a use case already in hand, skipping the
  // provider.
  public static SplashViewModel newInstance(ResolveStartDestinationUseCase resolveStartDestination) {
    return new SplashViewModel(resolveStartDestination);
  }
}
