// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The map's state, kept without drawing anything: camera, markers, style, traffic and my-location
 * flags, UI settings. Camera updates apply at once (animateCamera does not animate), and each one
 * calls the camera-change listener and then the camera-idle listener. A test simulates a drag by
 * calling moveCamera. Obtained from SupportMapFragment.getMapAsync.
 */
public class GoogleMap {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    /** @deprecated as in the real API; the app still uses it. */
    @Deprecated
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition =
            new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private View mapView;
    private MapStyleOptions mapStyle;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap() {
    }

    /** The view the map is shown in (its size is used by newLatLngBounds), or null. */
    void setMapView(View view) {
        mapView = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        Objects.requireNonNull(update, "CameraUpdate must not be null");
        DisplayMetrics metrics = displayMetrics();
        int width = mapView != null && mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
        int height = mapView != null && mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
        CameraPosition next = update.applyTo(cameraPosition, width, height, metrics.density);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = zoom == next.zoom ? next
                : new CameraPosition.Builder().target(next.target).zoom(zoom).build();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /** Same as moveCamera: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Throws NullPointerException for null options, IllegalArgumentException without a position. */
    public Marker addMarker(MarkerOptions options) {
        Objects.requireNonNull(options, "MarkerOptions must not be null");
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("MarkerOptions has no position");
        }
        Marker marker = new Marker(options, markers::remove);
        markers.add(marker);
        return marker;
    }

    /**
     * Stand-in's own accessor (not in the real API), for tests: the markers now on the map, in the
     * order they were added. Removed markers are not listed.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Keeps the style (null clears it). The stand-in does not parse it and reports success. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** Only stored; the stand-in draws no location dot and does not check permissions. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** @deprecated as in the real API; the app still uses it. */
    @Deprecated
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * The map counts as loaded straight away: the callback is posted to the main thread and called
     * once, unless another callback (or null) has been set before it runs.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            mainHandler.post(() -> {
                if (mapLoadedCallback == callback) {
                    mapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    private DisplayMetrics displayMetrics() {
        Resources resources = mapView != null ? mapView.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }
}
