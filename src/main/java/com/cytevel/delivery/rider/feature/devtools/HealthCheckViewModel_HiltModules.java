/*
 * Registers HealthCheckViewModel in two Dagger map multibindings, each keyed lazily by its class.
 * KeyModule contributes a constant true entry. BindsModule maps the same key to the injected view
 * model, typed as ViewModel.
 */
package com.cytevel.delivery.rider.feature.devtools;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HealthCheckViewModel_HiltModules {
  private HealthCheckViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HealthCheckViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HealthCheckViewModel.class)
    public abstract ViewModel binds(HealthCheckViewModel vm);
  }
}
