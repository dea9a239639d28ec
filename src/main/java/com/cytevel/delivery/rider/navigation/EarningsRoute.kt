/*
 * Serializable singleton route without arguments, so every reference compares equal.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object EarningsRoute
