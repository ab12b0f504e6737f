// Stand-in for the fused location API of Play services: the real location service needs a device
// and Play services, so this plain class holds only the members the app calls.
package com.google.android.gms.location;

/** Receives updates from FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
