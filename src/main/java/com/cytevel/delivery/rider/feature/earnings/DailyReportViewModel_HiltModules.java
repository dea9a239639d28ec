/*
 * Adds DailyReportViewModel to two Dagger map multibindings under a lazy class key. KeyModule's
 * provide() supplies a constant true entry. BindsModule's abstract binds method maps the key to
 * the injected view model as a ViewModel.
 */
package com.cytevel.delivery.rider.feature.earnings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DailyReportViewModel_HiltModules {
  private DailyReportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DailyReportViewModel.class)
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
    @LazyClassKey(DailyReportViewModel.class)
    public abstract ViewModel binds(DailyReportViewModel vm);
  }
}
