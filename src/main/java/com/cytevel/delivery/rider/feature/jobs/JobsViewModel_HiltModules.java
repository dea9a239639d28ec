/*
 * Registers JobsViewModel in two Dagger map multibindings that share one class key. KeyModule adds
 * a constant true entry for that key, and BindsModule maps the same key to the injected view
 * model, exposed as a ViewModel.
 */
package com.cytevel.delivery.rider.feature.jobs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobsViewModel_HiltModules {
  private JobsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(JobsViewModel.class)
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
    @LazyClassKey(JobsViewModel.class)
    public abstract ViewModel binds(JobsViewModel vm);
  }
}
