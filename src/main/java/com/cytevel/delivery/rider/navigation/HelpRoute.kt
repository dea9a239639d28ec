/*
 * Serializable singleton route with no parameters, equal to every other reference.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object HelpRoute
