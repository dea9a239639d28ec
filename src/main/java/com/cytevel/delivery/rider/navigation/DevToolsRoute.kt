/*
 * Serializable argument-free route, a data object whose every reference is equal.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object DevToolsRoute
