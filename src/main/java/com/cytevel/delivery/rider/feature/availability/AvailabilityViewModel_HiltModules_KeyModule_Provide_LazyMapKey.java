/*
 * Pairs the key module entry's lazy class key with the view model's fully qualified name as a
 * string, plus a static field of that type.
 */
package com.cytevel.delivery.rider.feature.availability;

public final class AvailabilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel";

  static AvailabilityViewModel keepFieldType;
}
