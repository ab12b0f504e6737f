// Stand-in for the Google Maps Android API: the real map renderer (inside Play services) cannot run
// here, so this plain class holds only the members the app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A fragment whose view is an empty FrameLayout and which owns one GoogleMap. Every getMapAsync
 * caller receives that same GoogleMap, so a test can reach the map the app uses by calling
 * getMapAsync on the fragment found with findFragmentById.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map.setMapView(view);
        for (OnMapReadyCallback callback : waiting) {
            post(callback);
        }
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        map.setMapView(null);
        super.onDestroyView();
    }

    /**
     * Must be called on the main thread. onMapReady is posted to the main thread once the fragment
     * has its view (at once if it already has one).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        Objects.requireNonNull(callback, "callback must not be null");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (getView() != null) {
            post(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void post(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }
}
