/*
 * Holds the class-name string used as the lazy map key for the BindsModule entry of
 * SplashViewModel.
 */
package com.cytevel.delivery.rider.feature.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.splash.SplashViewModel";
}
