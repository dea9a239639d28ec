/*
 * Holds the fully qualified class name used as the lazy map key for the KeyModule entry, with a
 * null field typed as DocumentsViewModel.
 */
package com.cytevel.delivery.rider.feature.settings;

@SuppressWarnings("unchecked")
public final class DocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DocumentsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.settings.DocumentsViewModel";
}
