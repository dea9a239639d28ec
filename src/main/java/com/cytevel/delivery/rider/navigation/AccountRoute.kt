/*
 * Serializable singleton route with no arguments, so any two references are equal.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object AccountRoute
