/*
 * Pairs a nullable order id with a nullable reason.
 */
package com.cytevel.delivery.rider.core.realtime

data class OpenJobsEvent(val orderId: String?, val reason: String?)
