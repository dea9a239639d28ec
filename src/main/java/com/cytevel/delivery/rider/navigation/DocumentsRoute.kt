/*
 * Serializable singleton route with no parameters; data object supplies equals, hashCode and
 * toString.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object DocumentsRoute
