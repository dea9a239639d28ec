/*
 * A serializable argument-free route key, declared as a single shared data object.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable
data object LoginRoute
