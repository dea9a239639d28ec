/*
 * A serializable singleton route key with no fields to pass along.
 */
package com.cytevel.delivery.rider.navigation

import kotlinx.serialization.Serializable

@Serializable
data object PendingApprovalRoute
