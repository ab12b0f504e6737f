// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
