// Stands in for Google Play services' fused location provider (play-services-location), which needs
// the device's Play services host. Backed by the platform's LocationManager: each request registers
// one listener per provider its priority uses, and every fix reaches the callback as a LocationResult.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager manager;
    private final Map<LocationCallback, List<LocationListener>> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.manager = context.getSystemService(LocationManager.class);
    }

    /** Replaces any earlier request of {@code callback}. Throws SecurityException without a location permission. */
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission to request locations.");
        }
        removeLocationUpdates(callback);
        List<LocationListener> listeners = new ArrayList<>();
        List<String> available = manager.getAllProviders();
        for (String provider : providers(request)) {
            if (!available.contains(provider)) continue;
            // A listener is registered once: the same listener on a second provider replaces the first.
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(), request.getMinUpdateDistanceMeters(), listener, looper);
            listeners.add(listener);
        }
        registrations.put(callback, listeners);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        List<LocationListener> listeners = registrations.remove(callback);
        if (listeners != null) {
            for (LocationListener listener : listeners) manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** High accuracy uses satellites (and the network too unless it must wait for an accurate fix); lower priorities the network. */
    private static List<String> providers(LocationRequest request) {
        List<String> out = new ArrayList<>();
        switch (request.getPriority()) {
            case Priority.PRIORITY_HIGH_ACCURACY:
                out.add(LocationManager.GPS_PROVIDER);
                if (!request.isWaitForAccurateLocation()) out.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Priority.PRIORITY_BALANCED_POWER_ACCURACY:
                out.add(LocationManager.NETWORK_PROVIDER);
                out.add(LocationManager.GPS_PROVIDER);
                break;
            case Priority.PRIORITY_LOW_POWER:
                out.add(LocationManager.NETWORK_PROVIDER);
                break;
            default:
                out.add(LocationManager.PASSIVE_PROVIDER);
        }
        return out;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
