/*
 * Models a signed-in account; role and permission checks are exact, case-sensitive membership
 * tests.
 */
package com.cytevel.delivery.rider.domain.model

data class User(
    val id: String,
    val name: String,
    val email: String?,
    val phone: String?,
    val avatarUrl: String?,
    val locale: String?,
    val roles: List<String>,
    val permissions: Set<String>,
) {
    /**
     * Trims first, so "  rider" gives "R"; a blank name gives an empty string.
     */
    val initial: String get() = name.trim().take(1).uppercase()
    fun isRider(): Boolean = roles.contains(ROLE_RIDER)
    fun can(permission: String): Boolean = permissions.contains(permission)

    companion object {
        const val ROLE_RIDER = "rider"
    }
}
