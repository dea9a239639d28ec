package com.cytevel.delivery.rider.feature.delivery

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.domain.model.GeoPoint
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberUpdatedMarkerState

/**
 * This is raw pixels, not dp, so the margin looks smaller on dense screens.
 */
private const val FIT_PADDING_PX = 120

/** Dash pattern for the route guide line — defined once, not per recomposition. */
private val routeDash = listOf(Dash(30f), Gap(20f))

private fun GeoPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

/** Maps a [LocationPoint] to a [GeoPoint]. */
private fun LocationPoint.toGeoPoint(): GeoPoint = GeoPoint(latitude = latitude, longitude = longitude)

/**
 * Shows the delivery job as pickup + dropoff markers with a guide line from the rider's live
 * position to the *current* target — the restaurant while heading to pickup, the customer after
 * pickup.
 *
 * Returns early (renders nothing) when none of the job endpoints carry coordinates.
 */
@Composable
fun JobRouteMap(
    restaurant: GeoPoint?,
    dropoff: GeoPoint?,
    myLocation: LocationPoint?,
    headingToCustomer: Boolean,
    restaurantName: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Either permission is enough. It is re-checked on each recomposition, so a later grant takes
    // effect without remembering state. The my-location layer is only enabled when this is true.
    val hasLocationPermission = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

    val rider = myLocation?.toGeoPoint()

    // The point the polyline/fit-bounds aim at: once the order is picked up that's the
    // customer; before that it's the restaurant.
    val guideTarget = if (headingToCustomer) dropoff else restaurant

    // Initial camera centre: the guide target, else whichever endpoint the job has.
    val initialTarget = guideTarget ?: restaurant ?: dropoff
        ?: return // nothing at all to pin -- render nothing rather than an empty map.

    // This initial position is used only on first composition. Later target changes move the
    // camera through the effect below.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(initialTarget.toLatLng(), 15f)
    }
    var mapLoaded by remember { mutableStateOf(false) }

    // Re-fits (fit-bounds to rider + target) once the map has loaded and whenever the leg changes,
    // the rider's location appears or disappears, or the target changes.
    LaunchedEffect(mapLoaded, headingToCustomer, rider != null, guideTarget) {
        // Bounds-based camera updates need the map to have been laid out, so nothing is animated
        // until onMapLoaded has fired.
        if (!mapLoaded) return@LaunchedEffect
        // The effect is keyed on rider != null rather than the rider itself, so live position
        // updates do not re-animate the camera on every fix. With no rider and no target (e.g.
        // heading to customer, dropoff missing), this falls back to whichever endpoints exist. It
        // is never empty, because the early return guarantees one endpoint.
        val points = listOfNotNull(rider, guideTarget).ifEmpty { listOfNotNull(restaurant, dropoff) }
        // Bounds around a single point would zoom as far in as possible, so a fixed zoom of 16 is
        // used instead.
        val update = if (points.size == 1) {
            CameraUpdateFactory.newLatLngZoom(points.first().toLatLng(), 16f)
        } else {
            val bounds = LatLngBounds.builder().apply { points.forEach { include(it.toLatLng()) } }.build()
            CameraUpdateFactory.newLatLngBounds(bounds, FIT_PADDING_PX)
        }
        // Failures of the camera animation are ignored.
        runCatching { cameraPositionState.animate(update, durationMs = 700) }
    }

    val mapDescription = stringResource(R.string.delivery_map_description)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
            .testTag("job_map")
            .semantics { contentDescription = mapDescription },
        shape = RoundedCornerShape(16.dp),
    ) {
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = MapProperties(isMyLocationEnabled = hasLocationPermission),
            uiSettings = MapUiSettings(
                mapToolbarEnabled = false,
                myLocationButtonEnabled = hasLocationPermission,
                zoomControlsEnabled = false,
            ),
            onMapLoaded = { mapLoaded = true },
        ) {
            // rememberUpdatedMarkerState moves the existing marker when the position changes
            // instead of recreating it.
            restaurant?.let {
                Marker(
                    state = rememberUpdatedMarkerState(position = it.toLatLng()),
                    title = restaurantName,
                    icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE),
                )
            }
            dropoff?.let {
                Marker(
                    state = rememberUpdatedMarkerState(position = it.toLatLng()),
                    title = stringResource(R.string.delivery_map_customer),
                    icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED),
                )
            }
            // The line is straight from rider to target, not a road route. It is drawn only when
            // both ends are known.
            if (rider != null && guideTarget != null) {
                Polyline(
                    points = listOf(rider.toLatLng(), guideTarget.toLatLng()),
                    color = Color(0xFF1E88E5),
                    width = 8f,
                    pattern = routeDash,
                )
            }
        }
    }
}
