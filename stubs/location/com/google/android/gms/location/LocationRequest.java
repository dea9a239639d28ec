// Stands in for Google Play services' fused location provider (play-services-location): a request's
// priority, interval, fastest interval, minimum distance and whether to wait for an accurate fix.
package com.google.android.gms.location;

/**
 * Builder holds the priority, the interval and the optional settings, and build freezes them into
 * an immutable request whose getters FusedLocationProviderClient reads. No argument is checked in
 * this stub, unlike the library, which rejects a negative minimum distance.
 */
public final class LocationRequest {
    private final int priority;
    private final long intervalMillis;
    private final long minUpdateIntervalMillis;
    private final float minUpdateDistanceMeters;
    private final boolean waitForAccurateLocation;

    private LocationRequest(Builder b) {
        priority = b.priority;
        intervalMillis = b.intervalMillis;
        // Unset, the fastest interval is the interval itself, as in the library.
        minUpdateIntervalMillis = b.minUpdateIntervalMillis < 0 ? b.intervalMillis : b.minUpdateIntervalMillis;
        minUpdateDistanceMeters = b.minUpdateDistanceMeters;
        waitForAccurateLocation = b.waitForAccurateLocation;
    }

    public int getPriority() { return priority; }
    public long getIntervalMillis() { return intervalMillis; }
    public long getMinUpdateIntervalMillis() { return minUpdateIntervalMillis; }
    public float getMinUpdateDistanceMeters() { return minUpdateDistanceMeters; }
    public boolean isWaitForAccurateLocation() { return waitForAccurateLocation; }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1;
        private float minUpdateDistanceMeters = 0f;
        private boolean waitForAccurateLocation = false;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long millis) { minUpdateIntervalMillis = millis; return this; }
        public Builder setMinUpdateDistanceMeters(float meters) { minUpdateDistanceMeters = meters; return this; }
        public Builder setWaitForAccurateLocation(boolean wait) { waitForAccurateLocation = wait; return this; }

        public LocationRequest build() { return new LocationRequest(this); }
    }
}
