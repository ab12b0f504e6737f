/*
 * Runs on the handler's thread: if the activity has no current location, it centers the map on the
 * stored mapCenter and zooms to 15.
 */
package com.pelvodex.ownerapp.view

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal class MapCenterRunnable(private val task: MapReadyTimerTask) : Runnable {
    override fun run() {
        if (task.activity.mCurrentLocation == null) {
            // mapCenter must hold "lat,lng" text, e.g. "35.7,51.4" gives LatLng(35.7, 51.4); a
            // null value throws here.
            val latLng = task.activity.mapCenter!!.split(",")
            val mapLatLng = LatLng(latLng[0].toDouble(), latLng[1].toDouble())
            task.activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(mapLatLng))
            task.activity.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(15f))
        }
        // Cancelled on both branches, so the centering is attempted once.
        task.timer?.cancel()
    }
}
