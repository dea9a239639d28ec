/*
 * Holds the fully qualified class name used as the lazy map key for the KeyModule entry, with a
 * null field typed as SplashViewModel.
 */
package com.cytevel.delivery.rider.feature.splash;

@SuppressWarnings("unchecked")
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.splash.SplashViewModel";
}
