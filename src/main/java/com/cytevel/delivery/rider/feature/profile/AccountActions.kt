/*
 * Bundles seven callbacks; the three open callbacks default to no-ops, so callers may leave them
 * out.
 */
package com.cytevel.delivery.rider.feature.profile

data class AccountActions(
  val onEditProfile: () -> Unit,
  val onEditVehicle: () -> Unit,
  val onChangePassword: () -> Unit,
  val onLoggedOut: () -> Unit,
  val onOpenSettings: () -> Unit = {},
  val onOpenDocuments: () -> Unit = {},
  val onOpenHelp: () -> Unit = {},
)
