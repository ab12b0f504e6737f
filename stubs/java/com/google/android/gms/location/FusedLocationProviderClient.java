// Stand-in for the fused location API of Play services: the real location service needs a device
// and Play services, so this plain class holds only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Location updates read from Android's LocationManager (of the application context), from the GPS
 * and network providers. Updates are delivered on the given looper. Permission checks are left to
 * LocationManager.
 */
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Listens to each existing provider of GPS and network at the request's interval and delivers
     * every location to the callback as a LocationResult. The last known location (GPS first, then
     * network), if any, is delivered right away (posted to the looper). A null looper means the
     * calling thread's looper. Asking again with the same callback replaces its earlier request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Objects.requireNonNull(request, "request must not be null");
        Objects.requireNonNull(callback, "callback must not be null");
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("Looper.myLooper() is null: pass a looper");
        }
        removeLocationUpdates(callback);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Registration registration = new Registration(callback, manager);
        registrations.put(callback, registration);

        List<String> existing = manager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (existing.contains(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, registration, target);
            }
        }
        Location lastKnown = null;
        for (String provider : PROVIDERS) {
            if (lastKnown == null && existing.contains(provider)) {
                lastKnown = manager.getLastKnownLocation(provider);
            }
        }
        if (lastKnown != null) {
            Location first = lastKnown;
            new Handler(target).post(() -> registration.onLocationChanged(first));
        }
        return Tasks.forResult(null);
    }

    /** Stops the updates for the callback (nothing happens if it has none). */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration = registrations.remove(callback);
        if (registration != null) {
            registration.active = false;
            registration.manager.removeUpdates(registration);
        }
        return Tasks.forResult(null);
    }

    private static final class Registration implements LocationListener {
        final LocationCallback callback;
        final LocationManager manager;
        boolean active = true;

        Registration(LocationCallback callback, LocationManager manager) {
            this.callback = callback;
            this.manager = manager;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
