// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import java.util.Objects;

public final class CameraUpdateFactory {
    /** Tile edge in dp at zoom 0: the whole world is 256 dp wide there, and doubles per zoom level. */
    private static final double WORLD_DP_AT_ZOOM_0 = 256.0;
    /** Web Mercator's latitude limit. */
    private static final double MAX_MERCATOR_LATITUDE = 85.05112878;

    private CameraUpdateFactory() {
    }

    /** Moves the target, keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        Objects.requireNonNull(latLng, "latLng must not be null");
        return new CameraUpdate((current, w, h, density) -> position(latLng, current.zoom));
    }

    /** Sets the zoom, keeps the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h, density) -> position(current.target, zoom));
    }

    /** Sets target and zoom. */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        Objects.requireNonNull(cameraPosition, "cameraPosition must not be null");
        return new CameraUpdate((current, w, h, density) -> cameraPosition);
    }

    /**
     * Centres on the bounds' centre at the largest zoom (Web Mercator) at which the bounds fit in
     * the map less {@code padding} pixels on each side. A single point gets the maximum zoom.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        Objects.requireNonNull(bounds, "bounds must not be null");
        return new CameraUpdate((current, w, h, density) -> {
            double worldPx = WORLD_DP_AT_ZOOM_0 * density;
            double availableWidth = Math.max(1, w - 2 * padding);
            double availableHeight = Math.max(1, h - 2 * padding);
            double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude))
                    / (2 * Math.PI);
            double zoom = GoogleMap.MAX_ZOOM;
            if (lngFraction > 0) {
                zoom = Math.min(zoom, log2(availableWidth / (worldPx * lngFraction)));
            }
            if (latFraction > 0) {
                zoom = Math.min(zoom, log2(availableHeight / (worldPx * latFraction)));
            }
            return position(bounds.getCenter(), (float) zoom);
        });
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_MERCATOR_LATITUDE, Math.min(MAX_MERCATOR_LATITUDE, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static CameraPosition position(LatLng target, float zoom) {
        return new CameraPosition.Builder().target(target).zoom(zoom).build();
    }
}
