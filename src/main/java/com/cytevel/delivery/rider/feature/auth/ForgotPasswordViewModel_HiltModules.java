/*
 * Registers ForgotPasswordViewModel in two Dagger multibinding maps, each keyed lazily by that
 * class. KeyModule adds a true flag marking the class as present, and BindsModule maps the same
 * key to the view model as a ViewModel. Both keys must name the same class for lookups to line up.
 */
package com.cytevel.delivery.rider.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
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
    @LazyClassKey(ForgotPasswordViewModel.class)
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }
}
