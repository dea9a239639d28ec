/*
 * Declares a serializable singleton with no properties, so it carries no arguments.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable
data object VehicleRoute
