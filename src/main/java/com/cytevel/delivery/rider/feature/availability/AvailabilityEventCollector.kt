/*
 * Routes each emitted availability event to one of two activity result launchers supplied by the
 * caller, turning a flow of events into permission dialogs. The results arrive through the
 * launchers' own callbacks, not through emit.
 */
package com.cytevel.delivery.rider.feature.availability

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cytevel.delivery.rider.core.location.SystemLocationAccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects availability events and launches the matching permission requests.
 */
internal class AvailabilityEventCollector(
    private val locationLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val notificationLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : FlowCollector<AvailabilityEvent> {
    override suspend fun emit(event: AvailabilityEvent) {
        when (event) {
            AvailabilityEvent.REQUEST_LOCATION_PERMISSION ->
                locationLauncher.launch(SystemLocationAccess.REQUIRED_PERMISSIONS)
            AvailabilityEvent.REQUEST_NOTIFICATION_PERMISSION ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // POST_NOTIFICATIONS exists only from API 33, so below that the event is
                    // dropped and no result callback fires.
                    notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
        }
    }
}
