/*
 * A serializable singleton route key with no fields, so every reference is equal.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable
data object JobsRoute
