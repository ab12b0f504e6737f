// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

/** A marker on a GoogleMap. Made by GoogleMap.addMarker; remove() takes it off that map. */
public final class Marker {
    private final LatLng position;
    private final Consumer<Marker> onRemove;
    private boolean removed;

    /** Stand-in only: GoogleMap.addMarker calls this, passing how to take the marker off the map. */
    public Marker(MarkerOptions options, Consumer<Marker> onRemove) {
        this.position = options.getPosition();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Takes the marker off its map; later calls do nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.accept(this);
        }
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + "}";
    }
}
