package com.cytevel.delivery.rider.core.location

/** What the app may do with location: the permissions granted and the system location switch. */
interface LocationAccess {
    fun hasPermission(): Boolean
    fun hasPrecisePermission(): Boolean
    fun isLocationEnabled(): Boolean
}
