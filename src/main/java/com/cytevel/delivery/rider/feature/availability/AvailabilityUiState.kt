/*
 * Holds the availability screen's state as an immutable snapshot. The derived properties are
 * recomputed from profile and isSubmitting on each read rather than stored. Until a profile is
 * loaded, the screen reports UNKNOWN and cannot toggle.
 */
package com.cytevel.delivery.rider.feature.availability

import com.cytevel.delivery.rider.core.location.ReportState
import com.cytevel.delivery.rider.core.location.TrackingState
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.usecase.OnlineReadiness

/** Everything the availability screen needs, including the live tracking observations. */
internal data class AvailabilityUiState(
    val profile: RiderProfile? = null,
    val isNetworkOffline: Boolean = false,
    val trackingState: TrackingState = TrackingState.STOPPED,
    val isSubmitting: Boolean = false,
    val prompt: AvailabilityPrompt? = null,
    /** Why going online was refused, if it was. */
    val locationIssue: OnlineReadiness? = null,
    val lastLocation: LocationPoint? = null,
    val report: ReportState = ReportState(),
) {
    /**
     * A missing profile maps to UNKNOWN, so callers never see a null availability.
     */
    val availability: Availability get() = profile?.availability ?: Availability.UNKNOWN

    /**
     * Delegates to Availability, so it follows whatever that type treats as online.
     */
    val isOnline: Boolean get() = availability.isOnline

    /** Busy is never togglable. */
    val canToggle: Boolean
        get() = profile != null && !isSubmitting && availability != Availability.BUSY
}
