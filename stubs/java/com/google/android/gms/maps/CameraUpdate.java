// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A change to the camera; made by CameraUpdateFactory, applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {
    /** Turns the current camera into the new one; the map's size (pixels) and density are given. */
    interface Change {
        CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current, int widthPx, int heightPx, float density) {
        return change.apply(current, widthPx, heightPx, density);
    }
}
