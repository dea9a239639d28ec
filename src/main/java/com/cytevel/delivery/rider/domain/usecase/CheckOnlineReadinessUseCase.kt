/*
 * Decides whether the rider may go online by running checks in a fixed order and returning the
 * first one that fails as an OnlineReadiness value, or Ready when all pass. An earlier check hides
 * the later ones, so a rider with no network gets NoInternet even if location is also off.
 */
package com.cytevel.delivery.rider.domain.usecase

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.location.LocationAccess
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.domain.repository.RiderRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class CheckOnlineReadinessUseCase @Inject constructor(
    private val networkMonitor: NetworkMonitor,
    private val riderRepository: RiderRepository,
    private val settingsStore: AppSettingsStore,
    private val locationAccess: LocationAccess,
) {
    suspend operator fun invoke(): OnlineReadiness {
        if (!networkMonitor.isOnline.first()) return OnlineReadiness.NoInternet
        // A missing or not-yet-loaded profile counts as not approved.
        val approved = riderRepository.profile.value?.isApproved == true
        if (!approved) return OnlineReadiness.NotApproved
        val settings = settingsStore.settings.first()
        if (!settings.locationDisclosureAccepted) return OnlineReadiness.NeedsDisclosure
        if (!locationAccess.hasPermission()) return OnlineReadiness.NeedsPermission
        if (!locationAccess.hasPrecisePermission()) return OnlineReadiness.NeedsPrecisePermission
        if (!locationAccess.isLocationEnabled()) return OnlineReadiness.LocationDisabled
        return OnlineReadiness.Ready
    }
}
