/*
 * Declares the single hook that fills a RiderMessagingService's dependencies after creation.
 */
package com.cytevel.delivery.rider.core.notification;

public interface RiderMessagingService_GeneratedInjector {
    void injectRiderMessagingService(RiderMessagingService riderMessagingService);
}
