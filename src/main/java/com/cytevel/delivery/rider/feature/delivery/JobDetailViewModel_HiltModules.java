/*
 * Holds the two Dagger modules that register JobDetailViewModel under its class key in multibound
 * maps. The private constructor keeps the holder itself from being instantiated.
 */
package com.cytevel.delivery.rider.feature.delivery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JobDetailViewModel_HiltModules {
  private JobDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into a map of ViewModel values keyed by its class. A lookup by
     * that class then yields an injected instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(JobDetailViewModel.class)
    public abstract ViewModel binds(JobDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same class key to a separate Boolean map. This marks the view
     * model without constructing it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(JobDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
