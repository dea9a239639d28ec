/*
 * Maps the rider domain enums for vehicle type, account status and availability to string resource
 * ids, and maps status and availability to a StatusTone colour pair. The labelRes properties are
 * plain lookups that can be read outside composition. The tone() functions must run inside a
 * composable because they read theme colours. Each when has no else branch, so a new enum value
 * stops compilation until it gets a label and a tone here.
 */
package com.cytevel.delivery.rider.core.ui.component

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderAccountStatus
import com.cytevel.delivery.rider.domain.model.VehicleType

/** User-facing label resource for a [VehicleType]. */
@get:StringRes
val VehicleType.labelRes: Int
    get() =
        when (this) {
            VehicleType.MOTORCYCLE -> R.string.vehicle_motorcycle
            VehicleType.BICYCLE -> R.string.vehicle_bicycle
            VehicleType.CAR -> R.string.vehicle_car
            VehicleType.WALK -> R.string.vehicle_walk
        }

/** User-facing label resource for a [RiderAccountStatus]. */
@get:StringRes
val RiderAccountStatus.labelRes: Int
    get() =
        when (this) {
            RiderAccountStatus.PENDING -> R.string.rider_status_pending
            RiderAccountStatus.ACTIVE -> R.string.rider_status_active
            RiderAccountStatus.SUSPENDED -> R.string.rider_status_suspended
            RiderAccountStatus.UNKNOWN -> R.string.rider_status_unknown
        }

/**
 * Pending shows as warning, active as success, suspended as error and unknown as the neutral grey,
 * so a status the app cannot identify is never coloured as good or bad.
 */
@Composable
fun RiderAccountStatus.tone(): StatusTone =
    when (this) {
        RiderAccountStatus.PENDING -> toneWarning()
        RiderAccountStatus.ACTIVE -> toneSuccess()
        RiderAccountStatus.SUSPENDED -> toneError()
        RiderAccountStatus.UNKNOWN -> toneNeutral()
    }

/** User-facing label resource for an [Availability]. */
@get:StringRes
val Availability.labelRes: Int
    get() =
        when (this) {
            Availability.AVAILABLE -> R.string.availability_available
            Availability.BUSY -> R.string.availability_busy
            Availability.OFFLINE -> R.string.availability_offline
            Availability.UNKNOWN -> R.string.availability_unknown
        }

@Composable
fun Availability.tone(): StatusTone =
    when (this) {
        Availability.AVAILABLE -> toneSuccess()
        Availability.BUSY -> toneInfo()
        // OFFLINE and UNKNOWN share the neutral tone, so only the label text tells the two apart
        // on screen.
        Availability.OFFLINE,
        Availability.UNKNOWN,
        -> toneNeutral()
    }
