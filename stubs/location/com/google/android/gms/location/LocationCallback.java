// Stands in for Google Play services' fused location provider (play-services-location): the
// callback FusedLocationProviderClient delivers fixes to.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
