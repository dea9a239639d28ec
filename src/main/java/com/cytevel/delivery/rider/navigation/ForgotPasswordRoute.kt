/*
 * Serializable argument-free route object; its data object toString prints just its name.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object ForgotPasswordRoute
