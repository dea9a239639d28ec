/*
 * Holds the two Dagger modules that register AvailabilityViewModel under its class key in
 * multibound maps. The private constructor keeps the holder itself from being instantiated.
 */
package com.cytevel.delivery.rider.feature.availability;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AvailabilityViewModel_HiltModules {
  private AvailabilityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the concrete view model into a map of ViewModel values keyed by its class. A lookup by
     * that class then yields an instance built from its injected constructor.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AvailabilityViewModel.class)
    public abstract ViewModel binds(AvailabilityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same class key to a separate Boolean map. This records the
     * view model without constructing it.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AvailabilityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
