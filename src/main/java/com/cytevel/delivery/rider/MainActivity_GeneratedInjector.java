/*
 * Declares the single method through which ActivityC fills MainActivity's injected fields.
 */
package com.cytevel.delivery.rider;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
