/*
 * Declares one method that takes an existing RiderOnlineService and injects its dependencies into
 * it.
 */
package com.cytevel.delivery.rider.service.location;

@SuppressWarnings("deprecation")
public interface RiderOnlineService_GeneratedInjector {
  void injectRiderOnlineService(RiderOnlineService riderOnlineService);
}
