// Stand-in for the fused location API of Play services: the real location service needs a device
// and Play services, so this plain class holds only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the device's location settings with Android's LocationManager (of the application
 * context): they are met when the GPS or the network provider is enabled. Otherwise the task
 * fails with an ApiException of SETTINGS_CHANGE_UNAVAILABLE (the stand-in never offers a
 * resolution dialog, so it never fails with RESOLUTION_REQUIRED).
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                "Neither the GPS nor the network location provider is enabled")));
    }
}
