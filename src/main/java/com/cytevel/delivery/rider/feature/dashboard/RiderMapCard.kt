/*
 * Renders a fixed-height card with a Google map that follows the rider's location. The camera
 * starts at the rider's point at FOLLOW_ZOOM, or at a wide overview when no location is known yet.
 * After that, a keyed effect animates the camera to each new coordinate, but only once the map
 * reports that it has loaded. Location permission decides whether the my-location dot and button
 * appear, and a small pill asks the rider to wait while no location is known.
 */
package com.cytevel.delivery.rider.feature.dashboard

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.domain.model.LocationPoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * Rider-facing map card showing the rider's current GPS location.
 *
 * [ANIMATION_MS] is applied as the `durationMs` overload of animate() rather
 * than via the CameraUpdate.
 */
@Composable
fun RiderMapCard(
    location: LocationPoint?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Either fine or coarse permission is enough; the result is not remembered, so it is read
    // again each time the card recomposes.
    val hasLocationPermission =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED

    // The initializer runs only on first composition, so later location changes never reach it;
    // the effect below moves the camera instead.
    val cameraState =
        rememberCameraPositionState {
            position =
                location?.let {
                    CameraPosition.fromLatLngZoom(LatLng(it.latitude, it.longitude), FOLLOW_ZOOM)
                } ?: CameraPosition.fromLatLngZoom(BANGKOK_OVERVIEW, OVERVIEW_ZOOM)
        }

    // Set by GoogleMap's onMapLoaded; camera moves wait for it.
    var mapLoaded by remember { mutableStateOf(false) }

    // Follow the rider's location -- only animate once the map is loaded.
    LaunchedEffect(location?.latitude, location?.longitude, mapLoaded) {
        // A null location leaves the camera where it is.
        if (location == null) return@LaunchedEffect
        // A location that arrives before the map loads is not lost: the effect reruns when
        // mapLoaded turns true and applies it then.
        if (!mapLoaded) return@LaunchedEffect
        val target = LatLng(location.latitude, location.longitude)
        val currentZoom = cameraState.position.zoom
        // Below zoom 13 the camera snaps in to FOLLOW_ZOOM. From the overview at 5 it goes to 16,
        // while a rider who zoomed to 14 stays at 14.
        val zoom = if (currentZoom < 13f) FOLLOW_ZOOM else currentZoom
        // Any exception from animate is caught and dropped, so a failed or interrupted animation
        // just ends this run of the effect.
        runCatching {
            cameraState.animate(
                update = CameraUpdateFactory.newLatLngZoom(target, zoom),
                durationMs = ANIMATION_MS,
            )
        }
    }

    // Resolved here because the semantics block below is not a composable scope and cannot call
    // stringResource.
    val mapDescription = stringResource(id = R.string.map_my_location_description)

    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .height(220.dp)
                .testTag("rider_map")
                .semantics(mergeDescendants = false) {
                    contentDescription = mapDescription
                },
        shape = RoundedCornerShape(16.dp),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraState,
                properties = MapProperties(isMyLocationEnabled = hasLocationPermission),
                uiSettings =
                    MapUiSettings(
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = hasLocationPermission,
                        zoomControlsEnabled = false,
                    ),
                onMapLoaded = { mapLoaded = true },
            )

            // The map stays visible behind this pill until a location arrives.
            if (location == null) {
                Surface(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(Spacing.md),
                    shape = RoundedCornerShape(percent = 50),
                    color = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f),
                ) {
                    Text(
                        stringResource(R.string.map_waiting_location),
                        Modifier.padding(horizontal = Spacing.md, vertical = Spacing.xs),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Used both as the starting zoom for a known location and as the zoom the follow effect snaps to
 * from below 13.
 */
private const val FOLLOW_ZOOM = 16f
private const val OVERVIEW_ZOOM = 5f
private const val ANIMATION_MS = 800

/**
 * Initial camera target, paired with OVERVIEW_ZOOM, when there is no location at first
 * composition.
 */
private val BANGKOK_OVERVIEW = LatLng(13.7563, 100.5018)
