// Stands in for Google Play services' fused location provider (play-services-location), which needs
// the device's Play services host and never delivers a fix under Robolectric. Only what the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
