// Stand-in for the fused location API of Play services: the real location service needs a device
// and Play services, so this plain class holds only the members the app calls.
package com.google.android.gms.location;

/** What updates are wanted. Defaults: interval 1 h, fastest interval 10 min, balanced power (102). */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private int priority = 102;

    public LocationRequest() {
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
