/*
 * Answers the LocationAccess questions from the app context's runtime permission grants and the
 * system LocationManager. Each call reads the current state afresh and caches nothing.
 */
package com.cytevel.delivery.rider.core.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SystemLocationAccess @Inject constructor(
    @ApplicationContext private val context: Context,
) : LocationAccess {

    /**
     * Returns true if either fine or coarse location is granted, so an approximate-only grant
     * passes.
     */
    override fun hasPermission(): Boolean =
        hasPrecisePermission() || granted(ACCESS_COARSE_LOCATION)

    override fun hasPrecisePermission(): Boolean = granted(ACCESS_FINE_LOCATION)

    /**
     * Returns false when no LocationManager is available.
     */
    override fun isLocationEnabled(): Boolean =
        context.getSystemService(LocationManager::class.java)
            ?.let(LocationManagerCompat::isLocationEnabled) ?: false

    private fun granted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) ==
            PackageManager.PERMISSION_GRANTED

    companion object {
        /**
         * Lists fine before coarse. hasPermission accepts either one.
         */
        val REQUIRED_PERMISSIONS = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
    }
}
