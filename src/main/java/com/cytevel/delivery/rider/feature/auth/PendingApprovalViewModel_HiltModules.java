/*
 * Registers PendingApprovalViewModel in two Dagger maps keyed lazily by its class. KeyModule adds
 * a true flag announcing the class, and BindsModule maps the same key to the view model as a
 * ViewModel. Both entries must share the class key for lookups to agree.
 */
package com.cytevel.delivery.rider.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PendingApprovalViewModel_HiltModules {
  private PendingApprovalViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PendingApprovalViewModel.class)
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
    @LazyClassKey(PendingApprovalViewModel.class)
    public abstract ViewModel binds(PendingApprovalViewModel vm);
  }
}
