/*
 * Adds ChangePasswordViewModel to two Dagger map multibindings that share one class key. KeyModule
 * contributes a constant true value for that key, and BindsModule contributes the injected
 * ChangePasswordViewModel, bound as a ViewModel, so both maps can be looked up by the same key.
 */
package com.cytevel.delivery.rider.feature.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangePasswordViewModel.class)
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
    @LazyClassKey(ChangePasswordViewModel.class)
    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }
}
