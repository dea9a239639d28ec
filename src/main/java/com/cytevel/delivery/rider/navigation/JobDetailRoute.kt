/*
 * A serializable route key whose orderId string is its only argument.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable
data class JobDetailRoute(val orderId: String)
