/*
 * Serializable singleton route carrying no arguments; equality and toString come from data object.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable data object ChangePasswordRoute
