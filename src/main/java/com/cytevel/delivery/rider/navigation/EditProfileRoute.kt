/*
 * Serializable data object route that takes no arguments and needs no construction.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object EditProfileRoute
