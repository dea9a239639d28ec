/*
 * Registers HistoryDetailViewModel under a lazy class key in two Dagger map multibindings.
 * KeyModule's provide() supplies a constant true entry. The abstract binds method in BindsModule
 * maps the key to the injected view model as a ViewModel.
 */
package com.cytevel.delivery.rider.feature.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HistoryDetailViewModel_HiltModules {
  private HistoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistoryDetailViewModel.class)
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
    @LazyClassKey(HistoryDetailViewModel.class)
    public abstract ViewModel binds(HistoryDetailViewModel vm);
  }
}
