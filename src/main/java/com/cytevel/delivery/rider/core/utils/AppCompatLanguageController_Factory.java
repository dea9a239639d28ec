/*
 * Supplies AppCompatLanguageController to Dagger through one shared factory that has no state;
 * create() returns that factory, and each get() calls newInstance(), which builds a new
 * controller.
 */
package com.cytevel.delivery.rider.core.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppCompatLanguageController_Factory implements Factory<AppCompatLanguageController> {
  @Override
  public AppCompatLanguageController get() {
    return newInstance();
  }

  public static AppCompatLanguageController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppCompatLanguageController newInstance() {
    return new AppCompatLanguageController();
  }

  // The JVM creates INSTANCE once, when this holder class is first used, which is on the first
  // call to create().
  private static final class InstanceHolder {
    static final AppCompatLanguageController_Factory INSTANCE = new AppCompatLanguageController_Factory();
  }
}
