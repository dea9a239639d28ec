package com.cytevel.delivery.rider.service.location

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.location.LocationAccess
import com.cytevel.delivery.rider.data.repository.BeforeLogoutHook
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs [RiderOnlineService] while the rider is signed in, online and has granted location, and
 * stops it otherwise and before logout. Stopping goes through stopService, so the service never
 * has to stop itself before it reached the foreground.
 */
@Singleton
class RiderServiceController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionStore: SessionStore,
    private val riderRepository: RiderRepository,
    private val locationAccess: LocationAccess,
) : BeforeLogoutHook {

    suspend fun sync() {
        val online = riderRepository.profile.value?.availability?.isOnline == true
        if (online && locationAccess.hasPermission() && sessionStore.current() != null) {
            ContextCompat.startForegroundService(context, Intent(context, RiderOnlineService::class.java))
        } else {
            stop()
        }
    }

    override suspend fun beforeLogout() = stop()

    private fun stop() {
        context.stopService(Intent(context, RiderOnlineService::class.java))
    }
}
