/*
 * Declares one method that injects dependencies into a CytevelRiderApplication instance.
 */
package com.cytevel.delivery.rider;

public interface CytevelRiderApplication_GeneratedInjector {
  void injectCytevelRiderApplication(CytevelRiderApplication application);
}
